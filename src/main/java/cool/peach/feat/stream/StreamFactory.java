/*
 * Parcelable description of which stream to show and how, handed to the activity component to
 * create the StreamComponent. An int mode drives behaviour: 0 inactive, 1 active, 2 active share
 * mode carrying ShareData, 3 a stream known only by name. The mode decides whether pages are
 * fetched by id or by name, and the injection factories read the stream, share data and flags from
 * this object. writeToParcel and the Parcel constructor must keep the same field order.
 */
package cool.peach.feat.stream;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.core.PresenterProvider;
import cool.peach.model.Stream;
import cool.peach.util.ShareData;

import retrofit2.Retrofit;
import rx.Observable;
import timber.log.Timber;

/**
 * Describes how to display a stream.
 */
public class StreamFactory extends ComponentPresenterFactory {
    /**
     * Android uses this to rebuild the factory from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<StreamFactory> CREATOR
            = new Parcelable.Creator<StreamFactory>() {
        public StreamFactory createFromParcel(Parcel parcel) {
            return new StreamFactory(parcel);
        }

        public StreamFactory[] newArray(int size) {
            return new StreamFactory[size];
        }
    };
    public Stream stream;
    private ShareData shareData;
    /**
     * Holds 0, 1, 2 or 3 and is set only by the constructors; isActive and isShareMode read it.
     */
    private int mode;
    private String streamName;

    public StreamFactory(final Stream stream) {
        this(stream, false);
    }

    /**
     * Sets mode 2, so this factory is active and isShareMode() is true. The boolean overload
     * only reaches mode 1.
     */
    public StreamFactory(final Stream stream, final ShareData shareData) {
        this(stream, 2);
        this.shareData = shareData;
    }

    public StreamFactory(final Stream stream, final boolean shareMode) {
        // true maps to mode 1 and false to mode 0.
        this(stream, shareMode ? 1 : 0);
    }

    public StreamFactory(final Stream stream, final int mode) {
        super();
        this.stream = stream;
        // Keeps the name apart from the stream, so it is still written to the parcel and can
        // rebuild a stream if the stream itself cannot be read.
        this.streamName = stream.name;
        this.mode = mode;
    }

    public StreamFactory(String name) {
        // Mode 3 routes fetches through the by-name endpoints, because this placeholder stream has
        // only a name and no id.
        mode = 3;
        // setup a fake stream
        stream = new Stream();
        stream.name = name;
        streamName = name;
    }

    Stream getStream() {
        return stream;
    }

    PageFetcher<Stream.Response> createResponseSource(StreamApi api) {
        // The mode is checked once, when the fetcher is created, not on each page fetch.
        return mode == 3 ? cursor -> fetchByName(api, cursor) : cursor -> fetchById(api, cursor);
    }

    StreamApi createService(Retrofit retrofit) {
        return retrofit.create(StreamApi.class);
    }

    private Observable<Stream.Response> fetchByName(StreamApi api, String cursor) {
        // An empty or null cursor requests the first page; otherwise the cursor selects the next
        // page.
        return TextUtils.isEmpty(cursor) ? api.getStreamByName(stream.name) : api.getStreamPageByName(stream.name, cursor);
    }


    private Observable<Stream.Response> fetchById(StreamApi api, String cursor) {
        return TextUtils.isEmpty(cursor) ? api.getStream(stream.id) : api.getStreamPage(stream.id, cursor);
    }

    public boolean isActive() {
        // True only for modes 1 and 2.
        return mode != 0 && mode != 3;
    }

    boolean isShareMode() {
        return mode == 2;
    }

    ShareData getShareData() {
        return shareData;
    }

    @Override public StreamComponent create(Context context) {
        return App.getActivityComponent(context)
                .createStreamPresenter(this);
    }

    @Override public String toString() {
        return "StreamFactory{" +
                "stream=" + describeStream(stream) +
                ", mode=" + mode +
                ", streamName='" + streamName + '\'' +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The order is mode, name, id, share data, stream. The Parcel constructor reads them back in
     * this same order, so a change to one needs the same change to the other.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mode);
        parcel.writeString(streamName);
        parcel.writeString(stream.id);
        parcel.writeParcelable(shareData, 0);
        parcel.writeParcelable(stream, 0);
    }

    protected StreamFactory(Parcel parcel) {
        mode = parcel.readInt();
        streamName = parcel.readString();
        final String id = parcel.readString();
        shareData = parcel.readParcelable(ShareData.class.getClassLoader());
        // The stream is read last; readStream falls back to the id and name read earlier if the
        // stream cannot be unparcelled.
        this.stream = readStream(parcel, id, streamName);
    }

    static Stream readStream(Parcel parcel, String id, String name) {
        try {
            return parcel.readParcelable(Stream.class.getClassLoader());
        } catch (BadParcelableException e) {
            Timber.i(e, "Error reading stream for %s (%s)", name, id);
            Stream stream = new Stream();
            stream.id = id;
            stream.name = name;
            return stream;
        }
    }

    /**
     * Short label for toString: null when there is no stream, the handle when a name exists,
     * otherwise the id, and otherwise the object's own toString.
     */
    static String describeStream(Stream stream) {
        if (stream == null) {
            return null;
        } else if (stream.name != null) {
            return stream.getHandle();
        } else if (stream.id != null) {
            return stream.id;
        }
        // both name and id are null
        return stream.toString();
    }

}
