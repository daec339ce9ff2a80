package cool.peach.core.contract;

import android.view.MenuItem;

/**
 * Listener for menu item selection.
 */
public interface MenuItemListener {
    /**
     * Called with the selected item and returns nothing, so selection is never reported as
     * consumed.
     */
    public void onMenuItemSelected(MenuItem item);
}
