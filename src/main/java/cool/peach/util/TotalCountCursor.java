package cool.peach.util;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.os.Bundle;

/**
 * Fixes the row count at construction and reports it as "total" in the extras.
 */
public class TotalCountCursor extends CursorWrapper {

    private final int count;
    private Bundle extras;

    public TotalCountCursor(Cursor cursor) {
        super(cursor);
        // Captured once, so later changes in the wrapped cursor never change the count reported
        // here or in the extras.
        this.count = cursor.getCount();
    }

    @Override
    public Bundle getExtras() {
        // The bundle is cached only when super returned null. Otherwise super's bundle gets
        // "total" written again on every call.
        if (this.extras != null) {
            return this.extras;
        }
        // Defensively create if super returns null
        Bundle superExtras = super.getExtras();
        if (superExtras == null) {
            superExtras = new Bundle();
            this.extras = superExtras;
        }
        superExtras.putInt("total", this.count);
        return superExtras;
    }

    /**
     * Returns the numbers of rows in the cursor as the total size so that it matches the expected
     * total size returned in the "extras".
     */
    @Override
    public int getCount() {
        return count;
    }

}
