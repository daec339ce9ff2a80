/*
 * Looks up a MetaHolder row's avatar, username and time views by id, casts each to its field's
 * type, and clears all three fields on unbind.
 */
package cool.peach.feat.chat.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class ChatStreamView$MetaHolder$$ViewBinder<T extends ChatStreamView.MetaHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (ImageView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = (TextView) finder.castView(view, R.id.username, "field 'username'");
        // The view id is time while the field is timestamp, so any failure message names the
        // field, not the id.
        view = finder.findRequiredView(source, R.id.time, "field 'timestamp'");
        target.timestamp = (TextView) finder.castView(view, R.id.time, "field 'timestamp'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.username = null;
        target.timestamp = null;
    }
}
