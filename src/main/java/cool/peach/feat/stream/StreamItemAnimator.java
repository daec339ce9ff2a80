package cool.peach.feat.stream;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * The stream's row animations. A row whose post changed in place (a like, a new comment count)
 * keeps its view, so it is redrawn without the cross-fade of a change animation.
 */
class StreamItemAnimator extends DefaultItemAnimator {
    final StreamView view;

    StreamItemAnimator(StreamView view) {
        this.view = view;
    }

    @Override public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
