/*
 * Shows a link part in a stream row: the constructor binds the title and address views through
 * ButterKnife, and bind shows the link title and just the host of its URL.
 */
package cool.peach.ui.stream;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class LinkHolder extends PartViewHolder<MessagePart.Link> {
    @Bind(R.id.title) TextView name;
    @Bind(R.id.address) TextView address;

    public LinkHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override public void bind(Post post, MessagePart.Link part) {
        name.setText(part.title);
        address.setText(Uri.parse(part.url).getHost());
    }
}
