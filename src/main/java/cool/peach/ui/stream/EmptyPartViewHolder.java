/*
 * Binding does nothing, so the row keeps whatever its view already shows for any part.
 */
package cool.peach.ui.stream;

import android.view.View;

import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public class EmptyPartViewHolder extends PartViewHolder<MessagePart> {
	public EmptyPartViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void bind(Post message, MessagePart part) {}
}
