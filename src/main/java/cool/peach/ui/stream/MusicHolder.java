/*
 * Shows a music part in a stream row: the constructor binds the text view through ButterKnife, and
 * bind shows the part's URL as the row's text.
 */
package cool.peach.ui.stream;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class MusicHolder extends PartViewHolder<MessagePart.Music> {
    @Bind(R.id.text) TextView title;

    public MusicHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override public void bind(Post post, MessagePart.Music part) {
        title.setText(part.url);
    }
}
