/*
 * Shows a menu resource as a modal dropdown list anchored to a view and reports the chosen item as
 * an observable event. The constructor inflates the menu through an unshown PopupMenu. It then
 * either hides the anchor when the menu is empty or wires the anchor to a ListPopupWindow sized
 * from the bound dimensions. Taps and drag gestures on the anchor open the list, and
 * selectionEvents installs the item click listener that emits SelectedItem values carrying the
 * menu item id.
 */
package cool.peach.ui;

import android.content.Context;
import android.support.annotation.MenuRes;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.FriendRequest;

import rx.Subscriber;
import rx.Observable;
import rx.android.MainThreadSubscription;
import rx.functions.Func1;

public class PopupContextMenu {

    private final Menu menu;
    /**
     * Stays null when the menu is empty.
     */
    private ListPopupWindow menuHelper;

    @BindDimen(R.dimen.context_item_height) int contextHeight;
    @BindDimen(R.dimen.context_item_width) int contextWidth;
    @BindDimen(R.dimen.padding_large) int largePadding;

    public PopupContextMenu(View anchor, @MenuRes int menuRes) {
        // Binding first fills the dimension fields that setUpAnchor uses for the offsets and
        // width.
        ButterKnife.bind(this, anchor);

        // The PopupMenu only supplies a Menu and its inflater; it is never shown.
        PopupMenu toolbar = new PopupMenu(anchor.getContext(), null);
        menu = toolbar.getMenu();
        toolbar.getMenuInflater().inflate(menuRes, menu);

        setUpAnchor(anchor);
    }

    private void setUpAnchor(final View anchor) {
        // An empty menu hides the anchor and removes its listeners, leaving nothing to open.
        if (isEmpty()) {
            anchor.setVisibility(View.GONE);
            anchor.setOnTouchListener(null);
            anchor.setOnClickListener(null);
        } else {
            anchor.setVisibility(View.VISIBLE);
            Context context = anchor.getContext();
            menuHelper = new ListPopupWindow(context);
            menuHelper.setModal(true);
            menuHelper.setAdapter(new MenuAdapter(menu));
            menuHelper.setAnchorView(anchor);
            // Negative offsets lift the list by one item height and shift it left by the large
            // padding, relative to the anchor.
            menuHelper.setVerticalOffset(-contextHeight);
            menuHelper.setHorizontalOffset(-largePadding);
            menuHelper.setDropDownGravity(Gravity.END | Gravity.RIGHT);
            menuHelper.setContentWidth(contextWidth);

            // This listener lets a press on the anchor open the list and a drag select an item
            // within one gesture.
            View.OnTouchListener listener = menuHelper.createDragToOpenListener(anchor);
            anchor.setOnTouchListener((v, motionEvent) -> handleTouch(listener, v, motionEvent));
            anchor.setOnClickListener(this::showMenu);
        }
    }

    private boolean handleTouch(View.OnTouchListener listener, View v, MotionEvent motionEvent) {
        if (listener.onTouch(v, motionEvent)) {
            // When the drag listener handled the gesture and the finger lifts while the list is
            // open, the list is closed.
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && menuHelper.isShowing()) {
                menuHelper.dismiss();
            }
            return true;
        }
        // Touches it does not handle fall through, so the click listener can still run.
        return false;
    }

    private void showMenu(View view) {
        menuHelper.show();
    }

    /**
     * An empty menu returns Observable.empty() without touching menuHelper, which is null in that
     * case.
     */
    public Observable<SelectedItem<Void>> selectionEvents() {
        if (isEmpty()) {
            return Observable.empty();
        }
        // Each subscription replaces the list's single item click listener, so only the latest
        // subscriber receives clicks.
        return Observable.create(new MenuItemOnSubscribe(menuHelper));
    }

    static class MenuItemOnSubscribe implements Observable.OnSubscribe<SelectedItem<Void>> {

        private final ListPopupWindow menuHelper;

        public MenuItemOnSubscribe(ListPopupWindow menuHelper) { this.menuHelper = menuHelper; }

        @Override public void call(final Subscriber<? super SelectedItem<Void>> subscriber) {

            AdapterView.OnItemClickListener listener = (parent, view, pos, id) ->
                    onItemClick(subscriber, parent, view, pos, id);
            menuHelper.setOnItemClickListener(listener);
            subscriber.add(new MainThreadSubscription() {
                // Clearing the listener on unsubscribe releases the subscriber;
                // MainThreadSubscription runs this on the main thread.
                @Override protected void onUnsubscribe() { menuHelper.setOnItemClickListener((AdapterView.OnItemClickListener) null); }
            });
        }

        /**
         * Clicks are ignored once subscriber.isUnsubscribed() is true. The position passed on is
         * the menu item id from MenuAdapter.getItemId, not the row index.
         */
        private void onItemClick(Subscriber subscriber, AdapterView parent, View view, int pos, long id) {
            if (!subscriber.isUnsubscribed()) {
                menuHelper.dismiss();
                // The list is dismissed before emitting, so it closes even if the subscriber's
                // onNext throws.
                subscriber.onNext(new SelectedItem((int) id));
            }
        }
    }

    /**
     * Carries the clicked menu item id in position, plus an optional value attached later.
     */
    public static class SelectedItem<T> {
        public int position;
        private Object value;

        public SelectedItem(int position) { this.position = position; }

        public T getValue() {
            //noinspection unchecked
            return (T) value;
        }

        /**
         * Mutates this same instance and returns it under the new type, so earlier references see
         * the new value too.
         */
        public <R> SelectedItem<R> withValue(R v) {
            value = v;
            //noinspection unchecked
            return (SelectedItem<R>) this;
        }
    }

    /**
     * Filter that keeps items whose position equals the given value; since position holds a menu
     * item id, pass an id from the menu resource.
     */
    public static Func1<SelectedItem<FriendRequest>, Boolean> byPosition(final int position) {
        return item -> item.position == position;
    }

    /**
     * Counts the inflated items, so a menu resource with none makes the menu empty.
     */
    public boolean isEmpty() {
        return menu.size() == 0;
    }

    /**
     * Adapts a Menu to list rows, one row per item in menu order.
     */
    public static class MenuAdapter extends BaseAdapter {

        private final Menu menu;

        public MenuAdapter(Menu menu) { this.menu = menu; }

        @Override public Object getItem(int i) {
            return getMenuItem(i);
        }

        @Override public int getCount() {
            return menu.size();
        }

        public MenuItem getMenuItem(int i) {
            return menu.getItem(i);
        }

        /**
         * Row ids are menu item ids, which the click listener forwards as the selection.
         */
        @Override public long getItemId(int i) {
            return getMenuItem(i).getItemId();
        }

        @Override public View getView(int i, View convertView, ViewGroup parent) {
            TextView item;
            // Recycled rows are reused as TextViews, so the row layout's root must be a TextView.
            if (convertView != null) {
                item = (TextView) convertView;
            } else {
                item = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.context_menu_item, parent, false);
            }
            item.setText(getMenuItem(i).getTitle());
            return item;
        }
    }
}
