/*
 * Page of blocked Streams with a paging cursor, read from JSON by its factory and able to travel
 * between Android components as a Parcelable.
 */
package cool.peach.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BlockedList implements Parcelable, Paged   {

    public List<Stream> blockList;

    /**
     * Package-private so the factory in this package can assign it; it is exposed read-only
     * through getCursor.
     */
    String cursor;

    @Override
    public String getCursor()  {
        return cursor;
    }

    @Override
    public boolean isEmpty()    {
        return blockList == null || blockList.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the cursor, and the Parcel constructor reads them back in
        // that same order; changing one order without the other corrupts the object.
        dest.writeTypedList(blockList);
        dest.writeString(cursor);
    }

    public BlockedList() {
    }

    protected BlockedList(Parcel in) {
        this.blockList = in.createTypedArrayList(Stream.CREATOR);
        this.cursor = in.readString();
    }

    public static final Creator<BlockedList> CREATOR = new Creator<BlockedList>() {
        @Override
        public BlockedList createFromParcel(Parcel source) {
            return new BlockedList(source);
        }

        @Override
        public BlockedList[] newArray(int size) {
            return new BlockedList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Response extends BaseResponse<BlockedList> {}
}
