package cool.peach.inject;

import android.content.Context;

import blaster.Blaster;

import cool.peach.model.Jolt;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Provides the jolts the composer offers, read from the jolts.json asset (one {@link Jolt.Items}).
 */
public class JoltsModule {

    Observable<List<Jolt>> provideJolts(Context context, Blaster blaster) {
        // The asset is read on subscription, off the main thread.
        return Observable.defer(() -> Observable.just(readJolts(context, blaster)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * A missing or unreadable asset is logged and gives an empty list.
     */
    static List<Jolt> readJolts(Context context, Blaster blaster) {
        try (InputStream in = context.getAssets().open("jolts.json")) {
            Jolt.Items items = blaster.read(Jolt.Items.class, in);
            if (items == null || items.jolts == null) return Collections.emptyList();
            return items.jolts;
        } catch (IOException e) {
            Timber.w(e, "IOE reading jolts");
            return Collections.emptyList();
        }
    }
}
