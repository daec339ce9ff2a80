/*
 * Base for list rows that each show one message part, typed by the part's kind.
 */
package cool.peach.ui.stream;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cool.peach.model.MessagePart;
import cool.peach.model.Post;

public abstract class PartViewHolder<T extends MessagePart> extends RecyclerView.ViewHolder {
	public PartViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * Binds the post's first part. The cast is unchecked, so callers must route each post to a
	 * holder matching its first part's kind.
	 */
	@SuppressWarnings("unchecked")
	public final void bind(Post message) {
		bind(message, (T) message.parts.get(0));
	}

	public abstract void bind(Post message, T part);
}
