// Stands in for Fabric's io.fabric.sdk.android.Fabric (not served by Maven Central). Nothing is
// sent anywhere: Fabric.with keeps the built instance and its kits, starts each kit once, and
// isInitialized/getKit answer from what it kept.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits;
    private final Logger logger;

    Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, Logger logger) {
        this.context = context;
        this.kits = Collections.unmodifiableMap(kits);
        this.logger = logger;
    }

    /** Keeps the first instance given; later calls return it unchanged. */
    public static Fabric with(Fabric fabric) {
        synchronized (Fabric.class) {
            if (singleton != null) {
                return singleton;
            }
            singleton = fabric;
        }
        fabric.logger.log(Log.DEBUG, TAG, "Initializing Fabric with kits " + fabric.kits.keySet());
        for (Kit kit : fabric.kits.values()) {
            kit.onStart(fabric);
        }
        return fabric;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /** Throws IllegalStateException before Fabric.with; null when the kit wasn't given. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        if (fabric == null) {
            throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        }
        return kitClass.cast(fabric.kits.get(kitClass));
    }

    public static class Builder {
        private final Context context;
        private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();
        private Logger logger;

        public Builder(Context context) {
            if (context == null) throw new IllegalArgumentException("Context must not be null.");
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder kits(Kit... kits) {
            for (Kit kit : Arrays.asList(kits)) {
                this.kits.put(kit.getClass(), kit);
            }
            return this;
        }

        public Builder logger(Logger logger) {
            if (logger == null) throw new IllegalArgumentException("Logger must not be null.");
            this.logger = logger;
            return this;
        }

        public Fabric build() {
            return new Fabric(context, new LinkedHashMap<>(kits), logger != null ? logger : new DefaultLogger());
        }
    }
}
