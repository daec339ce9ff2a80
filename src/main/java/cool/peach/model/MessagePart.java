/*
 * Models the pieces a message is built from: an abstract base holding a type and an optional
 * subtype, and one concrete subclass per kind of content, including a labelled wrapper, a
 * container of parts and a fallback for unknown kinds. Parcelling works as one chain: the base
 * writes the type ordinal and the subtype ordinal, each subclass calls super and appends its
 * fields, and the protected Parcel constructors read them back in the same order. The base CREATOR
 * reads the type ordinal itself and picks the subclass to build, so the order of the Type
 * constants is part of the parcel format.
 */
package cool.peach.model;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.model.music.MusicMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the content in a part of a message.
 *
 * <p>Most of the fields in this class are public.
 */
public abstract class MessagePart implements Parcelable {
    /**
     * Decodes a part written by writeToParcel: the leading type ordinal chooses the subclass, and
     * that subclass's protected constructor, which expects the ordinal already consumed, reads
     * everything after it.
     */
    public static final Creator<MessagePart> CREATOR = new Creator<MessagePart>() {
        @Override
        public MessagePart createFromParcel(Parcel in) {
            int type = in.readInt();

            // A negative value is the -1 that writeToParcel emits for a missing type; a value at
            // or past VALUES.length has no Type to map to.
            if (type < 0) {
                throw new IllegalStateException("No type set");
            } else if (type >= Type.VALUES.length) {
                throw new BadParcelableException("Unexpected type " + type);
            }

            Type t = Type.VALUES[type];

            switch (t) {
                case TEXT:
                    return new Text(t, in);

                case IMAGE:
                    return new Image(t, in);

                case GIF:
                    return new Gif(t, in);

                case VIDEO:
                    return new Video(t, in);

                case MUSIC:
                    return new Music(t, in);

                case LINK:
                    return new Link(t, in);

                case LOCATION:
                    return new LocationPart(t, in);

                // A _META part yields null and reads nothing further from the parcel.
                case _META:
                    return null;

                case _TUTORIAL:
                    return new TutorialPart(t, in);

                case _LABELED:
                    return new Labeled(in);

                // Every other type, including UNSUPPORTED, is built as
                // Unsupported, which reads only the subtype.
                default:
                    return new Unsupported(t, in);
            }
        }

        @Override
        public MessagePart[] newArray(int size) {
            return new MessagePart[size];
        }
    };

    /**
     * Set by the subclass constructors, by the Parcel constructors from the decoded ordinal, or by
     * a JSON reader; the base no-arg constructor leaves it null.
     */
    protected MessagePart.Type type;

    public MessagePart.Type getType() {
        return type;
    }

    public MessagePart() {}

    /**
     * Runs after the type ordinal has been read; it consumes the subtype ordinal, where -1 means
     * no subtype, and the subclass constructor continues from there.
     */
    protected MessagePart(MessagePart.Type type, Parcel in) {
        this.type = type;
        int st = in.readInt();
        subtype = st == -1 ? null : Subtype.VALUES[st];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Subclasses call this first and then append their own fields, so it fixes the first two
        // ints of every part's layout: the type ordinal, then the subtype ordinal or -1.
        out.writeInt(type == null ? -1 : type.ordinal());

        if (type == null) {
            throw new IllegalStateException("Writing " + this + " (" + getClass() + ") to parcel, " +
                    "but no type");
        }

        out.writeInt(subtype != null ? subtype.ordinal() : -1);
    }

    /**
     * Parcels store the ordinals of these constants, so inserting or reordering constants anywhere
     * but at the end changes how stored parcels decode. Only the first eight carry a plurals
     * resource.
     */
    public static enum Type {
        TEXT(ResourceIds.ItemTypeIds.type_text),
        IMAGE(ResourceIds.ItemTypeIds.type_image),
        GIF(ResourceIds.ItemTypeIds.type_gif),
        VIDEO(ResourceIds.ItemTypeIds.type_video),
        MUSIC(ResourceIds.ItemTypeIds.type_music),
        LINK(ResourceIds.ItemTypeIds.type_link),
        LOCATION(ResourceIds.ItemTypeIds.type_location),
        UNSUPPORTED(ResourceIds.ItemTypeIds.type_unsupported),

        _TUTORIAL,
        _META,
        _LABELED;

        /**
         * Cached once because values() returns a new array on each call; CREATOR indexes it with
         * the parcelled ordinal.
         */
        public static final Type[] VALUES = values();

        /**
         * Zero for the underscore constants, which use the no-arg constructor.
         */
        int pluralResId;

        Type(int pluralResId) {
            this.pluralResId = pluralResId;
        }

        Type() {}

        /**
         * Looks up the plurals string for count and passes count again as its format argument,
         * e.g. count 3 picks the resource's quantity form for 3 with 3 substituted. Underscore
         * types throw instead.
         */
        public CharSequence formatCount(Context context, int count) {
            if (pluralResId == 0) {
                throw new IllegalStateException("Requesting formatCount for " + name());
            }

            return context.getResources().getQuantityString(pluralResId, count, count);
        }
    }

    public static enum Subtype {
        STICKER,
        UNKNOWN;

        /**
         * Indexed by the subtype ordinal read in the base Parcel constructor, so constant order is
         * part of the parcel format here too.
         */
        static final Subtype[] VALUES = values();
    }

    /**
     * Null means no subtype and is parcelled as -1.
     */
    public Subtype subtype;

    /**
     * A message part paired with a label.
     */
    public static class Labeled extends MessagePart {
        public static final Creator<Labeled> CREATOR = new Creator<Labeled>() {
            @Override
            public Labeled createFromParcel(Parcel in) {
                return new Labeled(in);
            }

            @Override
            public Labeled[] newArray(int size) {
                return new Labeled[size];
            }
        };

        public MessagePart part;
        public String label;

        Labeled() {
        }

        /**
         * Tags the wrapper as _LABELED so the base writeToParcel has a type to write.
         */
        public Labeled(MessagePart part, String label) {
            this.type = Type._LABELED;
            this.part = part;
            this.label = label;
        }

        protected Labeled(Parcel in) {
            super(Type._LABELED, in);
            // The nested part is written after a presence flag with its full layout, so
            // MessagePart.CREATOR can dispatch on its type, and the part may be null.
            part = in.readInt() != 0 ? MessagePart.CREATOR.createFromParcel(in) : null;
            label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Mirrors the Parcel constructor: a 1 or 0 presence flag, then the nested part's full
            // layout starting with its own type ordinal, then the label.
            out.writeInt(part != null ? 1 : 0);
            if (part != null) part.writeToParcel(out, 0);
            out.writeString(label);
        }
    }

    /**
     * Groups several message parts together into one item.
     */
    public static class Container extends MessagePart {
        public static final Creator<MessagePart.Container> CREATOR = new Creator<Container>() {
            @Override
            public Container createFromParcel(Parcel in) {
                return new Container(in);
            }

            @Override
            public Container[] newArray(int size) {
                return new Container[size];
            }
        };

        /**
         * Null until it is set or until addPart first runs; writeTypedList and
         * createTypedArrayList keep a null list null across a parcel.
         */
        public List<MessagePart> parts;

        /**
         * Required for Blaster.
         */
        public Container() {}

        public Container(List<MessagePart> parts) {
            this.parts = parts;
        }

        /**
         * Creates the list lazily on the first call, with room for four parts.
         */
        public void addPart(MessagePart part) {
            if (parts == null) {
                parts = new ArrayList<>(4);
            }

            parts.add(part);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Each element is written with its own full layout, type ordinal first, which lets
            // MessagePart.CREATOR rebuild the right subclass for each entry in the Parcel
            // constructor.
            out.writeTypedList(parts);
        }

        protected Container(Parcel in) {
            // Passes null as the type, so only the subtype ordinal is read here before the list.
            super(null, in);
            parts = in.createTypedArrayList(MessagePart.CREATOR);
        }
    }

    /** Fallback for parts of an unknown type. */
    public static class Unsupported extends MessagePart {
        public static final Parcelable.Creator<Unsupported> CREATOR = new Creator<Unsupported>() {
            @Override
            public Unsupported createFromParcel(Parcel in) {
                return new Unsupported(Type.UNSUPPORTED, in);
            }

            @Override
            public Unsupported[] newArray(int size) {
                return new Unsupported[size];
            }
        };

        /**
         * The no-arg constructor fixes the type, so a part built this way always reports
         * UNSUPPORTED.
         */
        public Unsupported() {
            type = Type.UNSUPPORTED;
        }

        /**
         * Reads only the base fields: the type is whatever the caller decoded, and the subtype
         * follows.
         */
        protected Unsupported(Type type, Parcel in) {
            super(type, in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
        }
    }

    /**
     * A Text part with a skippable flag; its parcel layout is Text's followed by one byte.
     */
    public static class TutorialPart extends Text {
        public static final Parcelable.Creator<TutorialPart> CREATOR = new Creator<TutorialPart>() {
            @Override
            public TutorialPart createFromParcel(Parcel in) {
                return new TutorialPart(Type._TUTORIAL, in);
            }

            @Override
            public TutorialPart[] newArray(int size) {
                return new TutorialPart[size];
            }
        };

        public boolean skippable;

        TutorialPart() {}

        /**
         * Text's constructor sets TEXT, and the type is then overwritten so the part parcels as
         * _TUTORIAL.
         */
        public TutorialPart(String text, boolean skippable) {
            super(text);
            type = Type._TUTORIAL;
            this.skippable = skippable;
        }

        @Override
        public boolean equals(Object o) {
            return super.equals(o) && o instanceof TutorialPart
                    && skippable == ((TutorialPart)o).skippable;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte((byte)(skippable ? 1 : 0));
        }

        /**
         * Reads Text's fields first, then the skippable byte, matching writeToParcel.
         */
        protected TutorialPart(Type type, Parcel in) {
            super(type, in);
            skippable = in.readByte() != 0;
        }
    }

    /**
     * A point given by coordinates plus place details; getTitle and getAddress expose title and
     * address through Addressable.
     */
    public static class LocationPart extends MessagePart implements Addressable {
        public static final Parcelable.Creator<LocationPart> CREATOR =
                new Creator<LocationPart>() {
                    @Override
                    public LocationPart createFromParcel(Parcel in) {
                        return new LocationPart(Type.LOCATION, in);
                    }

                    @Override
                    public LocationPart[] newArray(int size) {
                        return new LocationPart[size];
                    }
                };

        public double latitude;
        public double longitude;
        public String address;
        public String region;
        public String title;
        public String[] categories;

        public LocationPart() {
            type = Type.LOCATION;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * After the base fields the layout is latitude, longitude, address, region, title,
         * categories, and the constructor below reads them in that order. createStringArray
         * returns null for an array written as null.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeDouble(latitude);
            out.writeDouble(longitude);
            out.writeString(address);
            out.writeString(region);
            out.writeString(title);
            out.writeStringArray(categories);
        }

        protected LocationPart(Type type, Parcel in) {
            super(type, in);
            latitude = in.readDouble();
            longitude = in.readDouble();
            address = in.readString();
            region = in.readString();
            title = in.readString();
            categories = in.createStringArray();
        }
    }

    public static class Link extends MessagePart {
        public static final Creator<Link> CREATOR = new Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel in) {
                return new Link(Type.LINK, in);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };

        public String title;
        public String url;
        public String imageUrl;
        public String description;

        public Link() {}

        /**
         * Only url and the type are set; title, imageUrl and description stay null until filled
         * in.
         */
        public Link(String url) {
            this.type = Type.LINK;
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes four strings in the order title, url, imageUrl, description, and the Parcel
         * constructor must read them in that same order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(title);
            out.writeString(url);
            out.writeString(imageUrl);
            out.writeString(description);
        }

        protected Link(Type type, Parcel in) {
            super(type, in);
            title = in.readString();
            url = in.readString();
            imageUrl = in.readString();
            description = in.readString();
        }
    }

    public static class Music extends MessagePart {
        public static final Creator<Music> CREATOR = new Creator<Music>() {
            @Override
            public Music createFromParcel(Parcel in) {
                return new Music(Type.MUSIC, in);
            }

            @Override
            public Music[] newArray(int size) {
                return new Music[size];
            }
        };

        public String url;
        public MusicMeta primaryMeta;
        public MusicMeta secondaryMeta;

        public Music() {}

        public Music(String url) {
            this.type = Type.MUSIC;
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(url);
            // writeParcelable records the MusicMeta class name along with the value and accepts
            // null; the reads below use MusicMeta's class loader to resolve that name.
            out.writeParcelable(primaryMeta, flags);
            out.writeParcelable(secondaryMeta, flags);
        }

        protected Music(Type type, Parcel in) {
            super(type, in);
            url = in.readString();
            primaryMeta = in.readParcelable(MusicMeta.class.getClassLoader());
            secondaryMeta = in.readParcelable(MusicMeta.class.getClassLoader());
        }
    }

    /**
     * An Image with a separate video address; its parcel layout is base, Gif, Image, then
     * videoUrl.
     */
    public static class Video extends Image {
        public static final Creator<Video> CREATOR = new Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel in) {
                return new Video(Type.VIDEO, in);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };

        public String videoUrl;

        public Video() {}

        public Video(String imageUrl, String videoUrl, int width, int height, long lastRead) {
            super(imageUrl, width, height, lastRead);
            type = Type.VIDEO;
            this.videoUrl = videoUrl;
        }

        /**
         * Overrides Image's MIME types so every Video reports video/mp4.
         */
        @Override
        public String getCursor() {
            return "video/mp4";
        }

        /**
         * Derives a 720 variant from getUserToken, which is localPath when set and url otherwise.
         * A token ending in .mp4 has that extension replaced, e.g. a/clip.mp4 gives
         * a/clip-720.mp4. Otherwise the suffix is appended only when the text after the last dot
         * is at least five characters long, or when there is no dot and the token is at least five
         * characters long: abcdef gives abcdef-720.mp4, while x.jpg gives null.
         */
        public String get720pUrl() {
            String token = getUserToken();

            if (token == null) {
                return null;
            }

            int length = token.length();

            if (length == 0) {
                return null;
            }

            int lastDot = token.lastIndexOf('.');

            if (token.endsWith(".mp4")) {
                return token.substring(0, lastDot) + "-720.mp4";
            } else if (length - lastDot > 5) {
                return token + "-720.mp4";
            }

            return null;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(videoUrl);
        }

        protected Video(Type type, Parcel in) {
            super(type, in);
            videoUrl = in.readString();
        }
    }

    /**
     * A still image that extends Gif's url, width and height with a timestamp, a local path, a
     * size and a flag word, and implements Syncable over those fields.
     */
    public static class Image extends Gif implements Syncable {
        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(Type.IMAGE, in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        private long timestamp;
        /**
         * Preferred over url by getUserToken.
         */
        private String localPath;
        private long size;
        /**
         * Bit 0x01 is set by setType(GIF) and read by isEmpty; no other bit is read here.
         */
        private int flags;

        public Image() {}

        public Image(String url, int width, int height, long timestamp) {
            this(url, width, height, timestamp, 0);
        }

        public Image(String url, int width, int height, long timestamp, int flags) {
            super(url, width, height);
            // localPath and url start out equal; setCursor later changes only url, so getUserToken
            // keeps returning the local path.
            localPath = url;
            this.timestamp = timestamp;
            this.type = Type.IMAGE;
            this.flags = flags;
        }

        /**
         * Switching to GIF also sets bit 0x01 in flags; switching to any other type leaves flags
         * as they were.
         */
        public void setType(Type type) {
            this.type = type;

            if (type == Type.GIF) {
                flags |= 0x01;
            }
        }

        public long getSize() {
            return size;
        }

        public Image setSize(long size) {
            this.size = size;
            return this;
        }

        @Override
        public String getUrl() {
            return getUserToken();
        }

        @Override
        public String getUserToken() {
            return localPath != null ? localPath : url;
        }

        @Override
        public String getStreamToken() {
            return url;
        }

        /**
         * Replaces url, the field that getStreamToken returns and hasMore inspects; localPath is
         * left untouched.
         */
        @Override
        public void setCursor(String cursor) {
            url = cursor;
        }

        @Override
        public String getCursor() {
            // IMAGE gives image/jpeg; every other type, GIF included, gives image/gif, and Video
            // overrides this method.
            return type == Type.IMAGE ? "image/jpeg" : "image/gif";
        }

        @Override
        public long getLastRead() {
            return timestamp;
        }

        @Override
        public boolean hasMore() {
            // True for a non-null url that does not start with http, e.g. a file path; false for
            // null or for an http or https address.
            return url != null && !url.startsWith("http");
        }

        @Override
        public boolean isEmpty() {
            // True unless bit 0x01 of flags is set, so an Image stops being empty once
            // setType(GIF) or the five-argument constructor sets that bit.
            return (flags & 0x01) != 0x01;
        }

        @Override
        public void setPosition(int position, int total) {
            // Stored in the width and height fields
            width = position;
            // Because Gif's equals and hashCode use width and height, changing the position also
            // changes how this part compares and hashes.
            height = total;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Gif's fields are written first, then the timestamp and the local path; size and flags
         * are not written, so an Image restored from a parcel has them at zero.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeLong(timestamp);
            out.writeString(localPath);
        }

        protected Image(Type type, Parcel in) {
            super(type, in);
            timestamp = in.readLong();
            localPath = in.readString();
        }
    }

    /**
     * The base for Image and Video: a url with a width and a height, whose fields come directly
     * after the base type and subtype in the parcel.
     */
    public static class Gif extends MessagePart {
        public static final Creator<Gif> CREATOR = new Creator<Gif>() {
            @Override
            public Gif createFromParcel(Parcel in) {
                return new Gif(Type.GIF, in);
            }

            @Override
            public Gif[] newArray(int size) {
                return new Gif[size];
            }
        };

        public String url;
        public int width;
        public int height;

        public Gif() {}

        public Gif(String url, int width, int height) {
            type = Type.GIF;
            this.url = url;
            this.width = width;
            this.height = height;
        }

        /**
         * Requires the exact same class, so a Gif never equals an Image with the same url and
         * size. Image and Video do not override this, so timestamp, localPath and videoUrl play no
         * part.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Gif gif = (Gif) o;

            return width == gif.width
                    && height == gif.height
                    && url.equals(gif.url);

        }

        @Override
        public int hashCode() {
            // Folds in url's hash, then width, then height: with url hash h, width 2 and height 3
            // the result is (31h + 2) * 31 + 3.
            int result = url.hashCode();
            result = 31 * result + width;
            result = 31 * result + height;
            return result;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(url);
            out.writeInt(width);
            out.writeInt(height);
        }

        protected Gif(Type type, Parcel in) {
            super(type, in);
            url = in.readString();
            width = in.readInt();
            height = in.readInt();
        }
    }

    /**
     * Text content with a plain-text flag and optional formatting ranges; attrs is not part of the
     * parcel.
     */
    public static class Text extends MessagePart {
        public static final Creator<Text> CREATOR = new Creator<Text>() {
            @Override
            public Text createFromParcel(Parcel in) {
                return new Text(Type.TEXT, in);
            }

            @Override
            public Text[] newArray(int size) {
                return new Text[size];
            }
        };

        public String text;
        /**
         * Only the CharSequence constructor and the parcel set it; the other constructors leave it
         * false.
         */
        private boolean plain;
        public List<Attr> attrs;

        public Text() {}

        public Text(String text) {
            this.type = Type.TEXT;
            this.text = text;
        }

        /**
         * Trims the text before storing it, so "  hi " becomes "hi"; plain then replaces the
         * default false.
         */
        public Text(CharSequence text, boolean plain) {
            this(text.toString().trim());
            this.plain = plain;
        }

        public boolean isPlain() {
            return plain;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Accepts any Text subclass, so a Text can equal a TutorialPart with the same text;
            // only text is compared, not plain or attrs.
            if (o == null || !(o instanceof Text)) return false;

            Text text1 = (Text) o;

            return text.equals(text1.text);

        }

        @Override
        public int hashCode() {
            return text.hashCode();
        }

        @Override
        public String toString() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // After the base fields the layout is the text string, then plain as one byte;
            // TutorialPart appends its own byte after these.
            super.writeToParcel(out, flags);
            out.writeString(text);
            out.writeByte((byte) (plain ? 1 : 0));
        }

        protected Text(Type type, Parcel in) {
            super(type, in);
            text = in.readString();
            plain = in.readByte() != 0;
        }

        /**
         * A formatting kind paired with its ranges; its nested Type is a separate enum that
         * shadows MessagePart.Type inside Attr.
         */
        public static class Attr {
            public Type kind;
            public int[] ranges;

            public enum Type {
                ITALIC,
                BOLD,
                UNKNOWN
            }
        }
    }

    /**
     * In the code shown, LocationPart is the only class that implements this.
     */
    public interface Addressable {
        String getTitle();
        String getAddress();
    }
}
