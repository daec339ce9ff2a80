/*
 * Wraps one SharedPreferences key as a typed value that can be read, written and watched. get
 * picks a typed getter from the runtime type of the default value, while onNext picks a typed
 * putter from the value being written, so the default fixes what get can return. Each write is
 * applied and then pushed into an internal PublishSubject. observe hands that subject to a
 * PrefOnSubscribe, which combines it with an initial read and the preference change listener.
 * Because PrefValue is itself an Observer, a stream of values can be subscribed to it directly to
 * persist them.
 */
package cool.peach.media;

import android.content.SharedPreferences;

import rx.Subscriber;
import rx.Subscription;
import rx.Observable;
import rx.Observer;
import rx.android.MainThreadSubscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class PrefValue<T> implements Observer<T> {
    private final SharedPreferences preferences;
    private final String key;
    private T defaultValue;
    /**
     * Carries every successful write made through this object to observers created by observe.
     */
    private PublishSubject<T> subject = PublishSubject.create();

    public PrefValue(SharedPreferences preferences, String key, T defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T get() {
        // A null default is read as a String key. For example, a default of Integer 5 reads with
        // getInt and returns 5 when the key is absent; a Double default falls through to the
        // exception below.
        if (defaultValue == null || defaultValue instanceof String) {
            return (T) preferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultValue));
        }
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultValue));
        }
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultValue));
        }
        if (defaultValue instanceof Float) {
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultValue));
        }
        throw new IllegalStateException("Unable to get current value for " + key);
    }

    public Observable<T> observe() {
        return Observable.create(new PrefOnSubscribe<T>(preferences, key, subject, defaultValue));
    }

    /**
     * Tells whether the key is actually stored, which get cannot show because it falls back to the
     * default.
     */
    public boolean contains() {
        return preferences.contains(key);
    }

    /** Writes the value and publishes it to observers, as onNext does. */
    public void set(T value) {
        // Goes through onNext so that a direct call and a subscription both write and publish in
        // the same way.
        onNext(value);
    }

    @Override
    public void onNext(T value) {
        final SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // An unsupported type is only logged: nothing is written and nothing is published.
            Timber.w("Unexpected value type for %s: %s (%s)", key, value.getClass(), value);
            return;
        }

        // apply updates the in-memory values at once, so a subscriber reacting to the publish
        // below already sees the new value through get.
        editor.apply();
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Connects one subscriber to the key. It forwards everything from source, emits the stored
     * value once at subscribe time, then emits again whenever the listener reports a change to
     * this key.
     */
    public static class PrefOnSubscribe<T> implements Observable.OnSubscribe {
        private final SharedPreferences preferences;
        private final String key;
        private final Observable<T> source;
        private final T defaultValue;

        public PrefOnSubscribe(SharedPreferences preferences, String key, T defaultValue) {
            // With an empty source, only the initial read and the listener produce items.
            this(preferences, key, Observable.<T>empty(), defaultValue);
        }

        public PrefOnSubscribe(SharedPreferences preferences, String key, Observable<T> source, T defaultValue) {
            this.preferences = preferences;
            this.key = key;
            this.source = source;
            this.defaultValue = defaultValue;
        }

        @Override
        public void call(Object g) {
            call((Subscriber)g);
        }

        public void call(final Subscriber<? super T> subscriber) {
            // Kept so the unsubscribe hook can end it; items from source, including a null written
            // through PrefValue, pass straight to the subscriber.
            final Subscription subscription = source
                    .subscribe(new Action1<T>() {
                        @Override
                        public void call(T t) {
                            subscriber.onNext(t);
                        }
                    });
            // Held in a local so the same listener instance can be unregistered in the cleanup
            // hook.
            final SharedPreferences.OnSharedPreferenceChangeListener listener =
                    new SharedPreferences.OnSharedPreferenceChangeListener() {
                        @Override
                        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
                            onPreferenceChanged(subscriber, preferences, key);
                        }
                    };

            // If the subscriber is already unsubscribed here, there is no initial read and no
            // listener is registered.
            if (!subscriber.isUnsubscribed()) {
                final T value = readValue(preferences, key, defaultValue);
                // With the key absent and a null default, nothing is emitted at subscribe time.
                if (value != null) {
                    subscriber.onNext(value);
                }
                preferences.registerOnSharedPreferenceChangeListener(listener);
            }

            // MainThreadSubscription runs onUnsubscribe on the main thread; it removes the
            // listener and ends the source subscription together.
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    preferences.unregisterOnSharedPreferenceChangeListener(listener);
                    subscription.unsubscribe();
                }
            });
        }

        private void onPreferenceChanged(Subscriber subscriber,
                                         SharedPreferences preferences, String key) {
            if (subscriber.isUnsubscribed()) {
                return;
            }

            // The listener fires for every key in the file, so changes to other keys are dropped
            // here; the parameter shadows the field, hence this.key.
            if (!this.key.equals(key)) {
                return;
            }

            final T value = readValue(preferences, this.key, defaultValue);
            if (value != null) {
                subscriber.onNext(value);
            }
        }

        @SuppressWarnings("unchecked")
        T readValue(SharedPreferences preferences, String key, T defaultValue) {
            // getAll returns whatever type is stored under the key, so no typed getter has to be
            // picked, unlike get in the enclosing class.
            final T value = (T) preferences.getAll().get(key);
            if (value == null) {
                return defaultValue;
            }
            return value;
        }
    }
}
