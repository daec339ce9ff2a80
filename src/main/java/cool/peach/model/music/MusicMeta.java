/*
 * Holds music metadata (an album, a list of artists and a track), each a MetaId wrapping one
 * string id, and lets both types travel through Android Parcels. writeToParcel and each Parcel
 * constructor must handle fields in the same order. MetaId.fromJson, marked TypeFactory, turns one
 * JSON object or null into a MetaId or null.
 */
package cool.peach.model.music;

import android.os.Parcel;
import android.os.Parcelable;

import blaster.JsonTokener;
import blaster.JsonType;
import blaster.TypeFactory;

import java.util.List;

public class MusicMeta implements Parcelable {

    public MetaId album;
    public List<MetaId> artists;
    public MetaId track;

    public MusicMeta() {
    }

    public static final Creator<MusicMeta> CREATOR = new Creator<MusicMeta>() {
        @Override
        public MusicMeta createFromParcel(Parcel in) {
            return new MusicMeta(in);
        }

        @Override
        public MusicMeta[] newArray(int size) {
            return new MusicMeta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is album, artists, track, and the Parcel constructor must read in exactly
        // this order or values land in the wrong fields.
        dest.writeParcelable(album, 0);
        dest.writeTypedList(artists);
        dest.writeParcelable(track, 0);
    }

    protected MusicMeta(Parcel in) {
        album = in.readParcelable(MetaId.class.getClassLoader());
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        artists = in.createTypedArrayList(MetaId.CREATOR);
        track = in.readParcelable(MetaId.class.getClassLoader());
    }

    public static class MetaId implements Parcelable {

        public String id;

        public MetaId() {}

        public static final Creator<MetaId> CREATOR = new Creator<MetaId>() {
            @Override
            public MetaId createFromParcel(Parcel in) {
                return new MetaId(in);
            }

            @Override
            public MetaId[] newArray(int size) {
                return new MetaId[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
        }

        protected MetaId(Parcel in) {
            id = in.readString();
        }

        @TypeFactory
        static MetaId fromJson(JsonTokener json) {
            // A JSON null is consumed so the caller's tokener moves past it, and it yields a null
            // MetaId.
            if (json.peek() == JsonType.NULL) {
                json.readNullValue();
                return null;
            }

            String id = null;
            boolean hasId = false;
            json.beginObject();
            // Skip keys until "id" is found; its value may be a number or a string
            while (!json.finishObject()) {
                if ("id".equals(json.nextKey())) {
                    hasId = true;
                    break;
                }
                json.skipValue();
            }

            // With no id key, the loop above has already consumed the whole object, so null can be
            // returned at once.
            if (!hasId) {
                return null;
            }

            if (json.peek() == JsonType.NUMBER) {
                id = json.nextToken();
            } else {
                id = json.nextString();
            }

            // Drains the keys after id so the whole object is consumed; for
            // {"name":"x","id":7,"extra":1} this skips extra after reading 7.
            while (!json.finishObject()) {
                json.nextKeyHash();
                json.skipValue();
            }

            MetaId meta = new MetaId();
            meta.id = id;
            return meta;
        }
    }
}
