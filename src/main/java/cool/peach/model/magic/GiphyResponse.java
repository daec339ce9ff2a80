/*
 * Models a response that holds a list of Items, each with a url and an Images block whose
 * downsized Image can be turned into a MessagePart.Gif. Image is also Parcelable and adds url2
 * after the parent's parcel data. Single is the one-item form of the response.
 */
package cool.peach.model.magic;

import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.model.BaseResponse;
import cool.peach.model.MessagePart;

import java.util.List;

public class GiphyResponse extends BaseResponse<List<GiphyResponse.Item>> {

    public static class Item {
        public String url;
        public Images images;

        public MessagePart.Gif toGif() {
            // Returns null when images or its downsized entry is missing, so callers must
            // null-check; otherwise asGif converts the downsized image in place.
            return null != images && null != images.downsized ? images.downsized.asGif() : null;
        }
    }

    public static class Images {
        public Image downsized;
    }

    public static class Image extends MessagePart.Gif {

        // Qualified: inside this class the simple name Image is the inherited MessagePart.Image.
        public static final Parcelable.Creator<GiphyResponse.Image> CREATOR = new Parcelable.Creator<GiphyResponse.Image>() {
            @Override
            public GiphyResponse.Image createFromParcel(Parcel source) {
                return new GiphyResponse.Image(source);
            }

            @Override
            public GiphyResponse.Image[] newArray(int size) {
                return new GiphyResponse.Image[size];
            }
        };
        public String url2;

        public MessagePart.Gif asGif() {
            // Changes and returns this same object: type becomes GIF and url takes url2, so later
            // reads of url see the value that was parsed into url2.
            type = MessagePart.Type.GIF;
            url = url2;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // url2 is written after the parent's fields, and Image(Parcel) reads it after super
            // has read its own, so both sides must keep this order.
            dest.writeString(url2);
        }

        public Image() {
            super();
        }

        public Image(Parcel in) {
            super(MessagePart.Type.GIF, in);
            url2 = in.readString();
        }
    }

    public static class Single extends BaseResponse<Item> {
    }
}
