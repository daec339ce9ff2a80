/*
 * Represents one friend request between the user and a stream, and can be moved between Android
 * components as a Parcelable. accept marks the request accepted and sets youFollow on its stream.
 * id, stream, createdTime and outgoing cross a parcel, but accepted does not, so a rebuilt request
 * reports false from isAccepted.
 */
package cool.peach.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class FriendRequest implements Parcelable {

    public String id;

    public Stream stream;

    public Date createdTime;

    public boolean outgoing;
    
    private boolean accepted;

    public boolean isAccepted() {
        return accepted;
    }

    public void accept() {
        // stream must be set before accept is called, since it is dereferenced here.
        accepted = true;
        stream.youFollow = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.stream, 0);
        // A null date is written as -1 and read back as null.
        dest.writeLong(this.createdTime != null ? this.createdTime.getTime() : -1);
        // The boolean is stored as the byte 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(outgoing ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read the values in the same order that writeToParcel writes them.
     */
    protected FriendRequest(Parcel in) {
        this.id = in.readString();
        this.stream = in.readParcelable(Stream.class.getClassLoader());
        long tmpCreatedTime = in.readLong();
        this.createdTime = tmpCreatedTime == -1 ? null : new Date(tmpCreatedTime);
        this.outgoing = in.readByte() != 0;
    }

    public static final Creator<FriendRequest> CREATOR = new Creator<FriendRequest>() {
        @Override
        public FriendRequest createFromParcel(Parcel source) {
            return new FriendRequest(source);
        }

        @Override
        public FriendRequest[] newArray(int size) {
            return new FriendRequest[size];
        }
    };

    public FriendRequest() { }

    public static class Response extends BaseResponse<FriendRequest> { }
}
