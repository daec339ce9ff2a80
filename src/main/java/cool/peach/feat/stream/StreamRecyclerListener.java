package cool.peach.feat.stream;

import android.support.v7.widget.RecyclerView;

import cool.peach.util.ViewUtils;

/**
 * When the user starts dragging the list, the keyboard and the jolts panel give way to it.
 */
class StreamRecyclerListener extends RecyclerView.OnScrollListener {
    final StreamView view;

    StreamRecyclerListener(StreamView view) {
        this.view = view;
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ViewUtils.hideKeyboard(recyclerView);
            view.hideJolts();
        }
    }
}
