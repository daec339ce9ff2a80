package app.state;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base type of the state savers below.
 */
public class StateSaver {

    /**
     * The saver of a class is the class named like it with "$$Icepick" added; a class without one
     * uses the saver of its nearest superclass that has one, else one that saves nothing.
     */
    private static final Map<Class<?>, StateSaver> SAVERS = new HashMap<>();

    private static final BundleStateSaver<Object> NO_OP_BUNDLE = new BundleStateSaver<>();

    private static final ParcelableStateSaver<Object> NO_OP_PARCELABLE = new ParcelableStateSaver<>();

    /**
     * Writes the target's saved fields into the given bundle (an activity's outState).
     */
    @SuppressWarnings("unchecked")
    public static void saveInstanceState(Object target, Bundle state) {
        StateSaver saver = findSaver(target.getClass());
        if (saver instanceof BundleStateSaver) {
            ((BundleStateSaver<Object>) saver).save(target, state);
        }
    }

    /**
     * Reads the target's saved fields back from the given bundle; a null bundle leaves them as
     * they are.
     */
    @SuppressWarnings("unchecked")
    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        StateSaver saver = findSaver(target.getClass());
        if (saver instanceof BundleStateSaver) {
            ((BundleStateSaver<Object>) saver).restore(target, state);
        }
    }

    /**
     * Wraps a view's own state (from super.onSaveInstanceState) together with its saved fields.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> Parcelable saveInstanceState(T target, Parcelable state) {
        StateSaver saver = findSaver(target.getClass());
        if (saver instanceof ParcelableStateSaver) {
            return ((ParcelableStateSaver<T>) saver).save(target, state);
        }
        return state;
    }

    /**
     * Reads a view's saved fields and returns the view's own state for super.onRestoreInstanceState.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> Parcelable restoreInstanceState(T target, Parcelable state) {
        StateSaver saver = findSaver(target.getClass());
        if (saver instanceof ParcelableStateSaver && state instanceof Bundle) {
            return ((ParcelableStateSaver<T>) saver).restore(target, state);
        }
        return state;
    }

    private static synchronized StateSaver findSaver(Class<?> cls) {
        StateSaver saver = SAVERS.get(cls);
        if (saver != null) {
            return saver;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            saver = View.class.isAssignableFrom(cls) ? NO_OP_PARCELABLE : NO_OP_BUNDLE;
        } else {
            try {
                saver = (StateSaver) Class.forName(name + "$$Icepick", true, cls.getClassLoader())
                        .newInstance();
            } catch (ClassNotFoundException e) {
                saver = findSaver(cls.getSuperclass());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Unable to create state saver for " + name, e);
            }
        }
        SAVERS.put(cls, saver);
        return saver;
    }

    public static class BundleStateSaver<T> extends StateSaver {

        /**
         * Saves the object's state into the {@link Bundle}; does nothing by default.
         */
        public void save(T me, Bundle save) {
        }

        /**
         * Restores the object's state from the {@link Bundle}; does nothing by default.
         */
        public void restore(T me, Bundle restore) {
        }

    }

    public static class ParcelableStateSaver<T> extends StateSaver {

        /**
         * Returns the state to save; by default the given {@link Parcelable} unchanged.
         */
        public Parcelable save(T me, Parcelable save) {
            return save;
        }

        /**
         * Returns the restored state; by default the given {@link Parcelable} unchanged.
         */
        public Parcelable restore(T me, Parcelable restore) {
            return restore;
        }
    }

    /**
     * Adds this object's key to the end of every key, so several objects can share one Bundle,
     * e.g. "count" with key "#3" is stored as "count#3".
     */
    public static class KeyedBundle {
        private final String key;
        private final Map<String, Object> values;

        public KeyedBundle(String key) {
            this(key, new HashMap<String, Object>());
        }

        public KeyedBundle(String key, Map<String, Object> values) {
            this.key = key;
            this.values = values;
        }

        /**
         * The getters return the Bundle defaults (false, 0 or null) when the combined key was
         * never written.
         */
        public boolean getBoolean(Bundle bundle, String key) {
            return bundle.getBoolean(key + this.key);
        }
        public void putBoolean(Bundle bundle, String key, boolean value) {
            bundle.putBoolean(key + this.key, value);
        }

        public int getInt(Bundle bundle, String key) {
            return bundle.getInt(key + this.key);
        }
        public void putInt(Bundle bundle, String key, int value) {
            bundle.putInt(key + this.key, value);
        }

        public long getLong(Bundle bundle, String key) {
            return bundle.getLong(key + this.key);
        }
        public void putLong(Bundle bundle, String key, long value) {
            bundle.putLong(key + this.key, value);
        }

        public float getFloat(Bundle bundle, String key) {
            return bundle.getFloat(key + this.key);
        }
        public void putFloat(Bundle bundle, String key, float value) {
            bundle.putFloat(key + this.key, value);
        }

        public float[] getFloatArray(Bundle bundle, String key) {
            return bundle.getFloatArray(key + this.key);
        }
        public void putFloatArray(Bundle bundle, String key, float[] value) {
            bundle.putFloatArray(key + this.key, value);
        }

        public String getString(Bundle bundle, String key) {
            return bundle.getString(key + this.key);
        }
        public void putString(Bundle bundle, String key, String value) {
            bundle.putString(key + this.key, value);
        }

        public String[] getStringArray(Bundle bundle, String key) {
            return bundle.getStringArray(key + this.key);
        }
        public void putStringArray(Bundle bundle, String key, String[] value) {
            bundle.putStringArray(key + this.key, value);
        }

        /**
         * The return type is inferred from the caller, so a stored value of another type fails
         * with ClassCastException at the call site.
         */
        public <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
            return bundle.getParcelable(key + this.key);
        }
        public void putParcelable(Bundle bundle, String key, Parcelable value) {
            bundle.putParcelable(key + this.key, value);
        }

        public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key) {
            return bundle.getParcelableArrayList(key + this.key);
        }
        public void putParcelableArrayList(Bundle bundle, String key, ArrayList<? extends Parcelable> value) {
            bundle.putParcelableArrayList(key + this.key, value);
        }

        /**
         * Reads the parent's saved state from the bundle.
         */
        public Parcelable restoreSuperState(Bundle bundle) {
            // The "$$SUPER" suffix must match saveSuperState, or the parent state comes back null.
            return bundle.getParcelable(this.key + "$$SUPER");
        }

        /**
         * Wraps the parent's state in a new bundle.
         */
        public Bundle saveSuperState(Parcelable state) {
            // Returns a new bundle holding only the parent state, so callers add their own values
            // to this bundle afterwards.
            Bundle save = new Bundle();
            save.putParcelable(this.key + "$$SUPER", state);
            return save;
        }
    }

}
