/*
 * Gives each RecyclerView item one of four background resources chosen by the adapter. attach
 * checks that the adapter implements BackgroundIndexProvider and adds the decoration.
 * getItemOffsets then asks the adapter for an index per position and sets the background while
 * keeping the item's padding, without touching the offsets.
 */
package cool.peach.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemBackgroundDecoration extends RecyclerView.ItemDecoration {

    private final int[] backgrounds;

    private ItemBackgroundDecoration(Context context, int topBg, int midBg, int botBg, int lone) {
        // Index order is 0 top, 1 middle, 2 bottom, 3 lone.
        backgrounds = new int[] { topBg, midBg, botBg, lone };
    }

    @Override public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView recyclerView,
            RecyclerView.State r
    ) {
        // Padding is read before the background changes so it can be restored afterwards.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bot = view.getPaddingBottom();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The cast relies on the adapter being a BackgroundIndexProvider, which attach checked; an
        // adapter of another type set later throws ClassCastException here.
        BackgroundIndexProvider provider = (BackgroundIndexProvider) adapter;
        int pos = recyclerView.getChildAdapterPosition(view);
        int index = provider.getBackgroundIndex(pos);

        // -1 removes the background; any other value must be 0 to 3, or the array lookup throws.
        if (index == -1) {
            view.setBackground(null);
        } else {
            view.setBackgroundResource(backgrounds[index]);
        }

        // Changing the background can reset the padding, so restore it.
        view.setPadding(left, top, right, bot);
    }

    public static void attach(
            RecyclerView recyclerView,
            int topBg,
            int midBg,
            int botBg,
            int lone
    ) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The adapter must be set before attach, because the check happens here.
        if (!(adapter instanceof BackgroundIndexProvider)) {
            throw new IllegalArgumentException(
                    "Your adapter must implement AppleStyleListDecoration"
            );
        }

        ItemBackgroundDecoration listDecoration =
                new ItemBackgroundDecoration(recyclerView.getContext(), topBg, midBg, botBg, lone);
        recyclerView.addItemDecoration(listDecoration);
    }

    public interface BackgroundIndexProvider {
        int getBackgroundIndex(int pos);
    }
}
