/*
 * Reads and writes JSON by delegating each type to a generated factory class. The factory class is
 * found by the type's binary name plus "$$Factory", created reflectively on first use, and then
 * cached per type. The instance also carries the settings that factories consult through it:
 * whether nulls are serialized, the enum name transformer, and the date formatter. Reading returns
 * null on a JSON null before any factory is looked up. Writing a null object emits a null value,
 * and any other object is dispatched by its runtime class.
 */
package blaster;

import blaster.internal.BlasterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Blaster {

    public static final String FACTORY_SUFFIX = "Factory";

    /** Factories already created, by the type they handle. */
    final Map<Class<?>, BlasterFactory<?>> FACTORIES = new LinkedHashMap<>();

    /** Write all nulls on {@link #toJson(Object)} */
    boolean mNullSerialization = false;
    /** Transform enums according to this specification by default */
    EnumTransformer mEnumTransformer = EnumTransformer.READ_UPPER;
    /**
     * Default formatting uses medium date and time styles, in both the default locale and the US
     * locale.
     */
    private DateFormatter mDateFormatter = new DateFormatter(DateFormat.MEDIUM, DateFormat.MEDIUM);

    public <T> T read(Class<T> _type, String _json) {
        return read(_type, new DefaultJsonTokener(_json));
    }

    public <T> T read(Class<T> _type, InputStream _in) {
        return read(_type, new DefaultJsonTokener(_in));
    }

    public <T> T read(Class<T> _type, JsonTokener _in) {
        // A null JSON value short-circuits, so no factory is required for the type in that case.
        if (_in.readNullValue()) return null;
        return getFactoryFor(_type).read(this, _in);
    }

    /**
     * @return the JSON text, or {@code null} if writing failed.
     */
    public <T> String toJson(T _data) {
        // IOExceptions from factories are wrapped as JsonIOException further down and swallowed
        // here, which is why this overload returns null on failure.
        try {
            StringWriter _writer = new StringWriter();
            toJson(_data, _writer);
            return _writer.toString();
        } catch (JsonIOException _ignored) {
        }
        return null;
    }

    public <T> void toJson(T _data, Writer _writer) throws JsonIOException {
        JsonWriter _jsonWriter = new DefaultJsonWriter(_writer);
        // The flag is copied onto each new writer, so changing it later affects only subsequent
        // calls.
        _jsonWriter.setSerializeNulls(mNullSerialization);
        toJson(_data, _jsonWriter);
    }

    @SuppressWarnings("unchecked")
    public <T> void toJson(T _data, JsonWriter _writer) throws JsonIOException {
        try {
            if (null == _data) {
                _writer.nullValue();
            } else {
                // Lookup uses the runtime class, so a subclass without its own generated factory
                // fails with a RuntimeException even when its parent has one.
                getFactoryFor((Class<T>) _data.getClass()).toJson(this, _data, _writer);
            }
        } catch (IOException _e) {
            throw new JsonIOException(_e);
        }
    }

    /**
     * See {@link #setNullSerializationEnabled(boolean)}.
     */
    public boolean isNullSerializeEnabled() {
        return mNullSerialization;
    }

    /**
     * Sets whether writers created by {@link #toJson(Object, Writer)} serialize nulls.
     *
     * @return this {@link Blaster} instance.
     */
    public Blaster setNullSerializationEnabled(boolean _enabled) {
        mNullSerialization = _enabled;
        return this;
    }

    public Blaster setDateFormat(String _pattern) {
        // A null pattern is rejected here, before the formatters are built.
        if (null == _pattern) throw new IllegalArgumentException("Date format must not be null");
        mDateFormatter = new DateFormatter(_pattern);
        return this;
    }

    public Blaster setDateFormat(int _dateStyle) {
        // The time style defaults to MEDIUM when only a date style is given.
        return setDateFormat(_dateStyle, DateFormat.MEDIUM);
    }

    public Blaster setDateFormat(int _dateStyle, int _timeStyle) {
        mDateFormatter = new DateFormatter(_dateStyle, _timeStyle);
        return this;
    }

    public Blaster setEnumTransformer(EnumTransformer _rewrite) {
        if (null == _rewrite) throw new IllegalArgumentException("You may not use a NULL Enum transformer");
        mEnumTransformer = _rewrite;
        return this;
    }

    public String toJson(Enum<?> _enum) {
        // The enum's toString() value is passed through the current transformer, which is
        // READ_UPPER unless replaced.
        return mEnumTransformer.write(_enum.toString());
    }

    public String formatDate(Date _date) {
        return mDateFormatter.format(_date);
    }

    public Date parseDate(String _dateString) {
        return mDateFormatter.parse(_dateString);
    }

    @SuppressWarnings("unchecked")
    <T> BlasterFactory<T> getFactoryFor(Class<T> _type) {
        // Creates the factory on a cache miss and stores it, so each type is instantiated at most
        // once per Blaster.
        BlasterFactory<T> _factory = (BlasterFactory<T>) FACTORIES.get(_type);
        if (null == _factory) {
            Class<?> _class = getFactoryTypeFor(_type);
            try {
                // Requires an accessible no-argument constructor; any failure is printed and
                // rethrown as a RuntimeException naming the factory class.
                FACTORIES.put(_type, (_factory = (BlasterFactory<T>) _class.newInstance()));
            } catch (Exception _e) {
                _e.printStackTrace();
                throw new RuntimeException("Blaster malfunctioned; " + _class+" couldn't be initialized", _e);
            }
        }
        return _factory;
    }

    static Class<?> getFactoryTypeFor(Class<?> _type) {
        // Uses the binary name, so a nested type Outer.Inner maps to "Outer$Inner$$Factory".
        final String _name = _type.getName() + "$$Factory";
        try {
            return Class.forName(_name);
        } catch (Exception _e) {
            throw new RuntimeException("No factory found for type " + _type+" (expected "+_name+"); did you annotate with @Blastable?");
        }
    }

    private static class DateFormatter {

        private final DateFormat localFormat;
        private final DateFormat usFormat;
        private final DateFormat isoFormat;

        DateFormatter(String _pattern) {
            this(new SimpleDateFormat(_pattern), new SimpleDateFormat(_pattern, Locale.US));
        }

        DateFormatter(int _dateStyle, int _timeStyle) {
            this(DateFormat.getDateTimeInstance(_dateStyle, _timeStyle), DateFormat.getDateTimeInstance(_dateStyle, _timeStyle, Locale.US));
        }

        DateFormatter(DateFormat _local, DateFormat _en) {
            localFormat = _local;
            usFormat = _en;
            // Third fallback pattern: the literal 'Z' is matched as text, and the UTC zone makes
            // the parsed instant independent of the device zone.
            isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        /**
         * Synchronized because DateFormat instances are not thread-safe; output always uses the
         * local format only.
         */
        synchronized String format(Date _date) {
            return localFormat.format(_date);
        }

        /**
         * Tries the local, US and ISO formats in that order and returns the first success; only
         * failure of all three raises JsonException.
         */
        synchronized Date parse(String _dateString) {
            try {
                return localFormat.parse(_dateString);
            } catch (ParseException _ignored) {
            }

            try {
                return usFormat.parse(_dateString);
            } catch (ParseException _ignored) {
            }

            try {
                return isoFormat.parse(_dateString);
            } catch (ParseException _e) {
                throw new JsonException("Unable to parse date: " + _dateString);
            }
        }
    }

}
