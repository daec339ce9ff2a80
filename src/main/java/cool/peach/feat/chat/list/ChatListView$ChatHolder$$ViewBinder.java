/*
 * Binds the views and colors of a ChatHolder row with ButterKnife. bind looks up five child views
 * by id, failing if any is missing or has the wrong type, and reads the bold and light text colors
 * from the context's resources. unbind clears only the view fields and leaves the two int colors
 * as they were.
 */
package cool.peach.feat.chat.list;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class ChatListView$ChatHolder$$ViewBinder<T extends ChatListView.ChatHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView throws, naming the field in its message, when the id is absent;
        // castView then checks that the found view has the expected type.
        target.avatar =
                finder.<ImageView>castView(finder.<View>findRequiredView(
                        source, R.id.avatar, "field 'avatar'"),
                        R.id.avatar, "field 'avatar'");
        target.state = finder.<ImageView>castView(finder.<View>findRequiredView(
                source, R.id.chat_state, "field 'state'"),
                R.id.chat_state, "field 'state'");
        target.name =
                finder.<TextView>castView(finder.<View>findRequiredView(
                        source, R.id.display_name, "field 'name'"),
                        R.id.display_name, "field 'name'");
        target.preview =
                finder.<TextView>castView(finder.<View>findRequiredView(
                        source, R.id.body, "field 'preview'"),
                        R.id.body, "field 'preview'");
        target.timestamp = finder.<TextView>castView(finder.<View>findRequiredView(
                source, R.id.time, "field 'timestamp'"),
                R.id.time, "field 'timestamp'");

        // The resources come from the context of the bound source, which is the row's item view
        // when called from ChatHolder.
        Resources res = finder.getContext(source).getResources();
        target.colorUnread = res.getColor(R.color.text_bold);
        target.colorRead = res.getColor(R.color.text_light);
    }

    @Override
    public void unbind(final T target) {
        // The views are nulled so the holder no longer references the layout after unbind.
        target.avatar = null;
        target.state = null;
        target.name = null;
        target.preview = null;
        target.timestamp = null;
    }
}
