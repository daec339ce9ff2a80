/*
 * Lets the user choose a Boop type from a dialog, with one featured daily entry from a bundled
 * list offered alongside the type labels. loadBoops reads the list and selects that entry on a
 * serial background scheduler, and the result moves to the main thread. showTypeDialog then turns
 * the list into a dialog whose choices flow out through a PublishSubject. pickBoop pairs each
 * chosen type with a stream in a new Boop. The activity and blaster fields must be injected before
 * any call.
 */
package cool.peach.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import blaster.Blaster;

import cool.peach.model.Boop;
import cool.peach.model.Stream;
import cool.peach.util.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class BoopTypePicker {

    /**
     * Set by the members injector; the activity both opens the asset and hosts the dialog.
     */
    Activity activity;
    Blaster blaster;

    BoopTypePicker() { }

    public Observable<Boop.Type> pickType() {
        // The dialog must be built on the main thread, hence observeOn before flatMap; the result
        // emits the chosen type and completes when the dialog is dismissed.
        return loadBoops(activity, blaster).observeOn(AndroidSchedulers.mainThread()).flatMap(this::showTypeDialog);
    }

    private Observable<Boop.Type> showTypeDialog(@NonNull final List<Boop.Daily> favs) {
        CharSequence[] values = Boop.Type.getLabels(activity, favs);

        // Returned to flatMap at once, so it is subscribed before any click can emit.
        final PublishSubject<Boop.Type> subject = PublishSubject.create();

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // Picking an item also dismisses a setItems dialog, so a pick yields one onNext followed
        // by onCompleted, while backing out yields only onCompleted.
        dialog.setOnDismissListener((DialogInterface.OnDismissListener) dialog1 -> onDismiss(subject, dialog1))
                .setItems(values, (d, i) -> onTypeChosen(subject, values, favs, d, i))
                .show();
        return subject;
    }

    private static void onDismiss(PublishSubject<Boop.Type> subject, DialogInterface d) {
        subject.onCompleted();
    }

    private static void onTypeChosen(
            PublishSubject<Boop.Type> subject,
            CharSequence[] values,
            List<Boop.Daily> favs,
            DialogInterface dialog,
            int which
    ) {
        // The label array and favs together let Boop.getType map the clicked row index to a type.
        Boop.Type type = Boop.getType(values, favs, which);
        subject.onNext(type);
    }

    private static Boop createBoop(Stream stream, Boop.Type type) { return new Boop(type, stream); }

    public Observable<Boop> pickBoop(final Stream stream) {
        return pickType().map(type -> createBoop(stream, type));
    }

    static Observable<List<Boop.Daily>> loadBoops(final Context c, final Blaster blaster) {
        // defer postpones the asset read until subscription, so it runs on the serial scheduler
        // rather than on the caller's thread.
        return Observable.defer((Func0<Observable<List<Boop.Daily>>>) () -> readBoopsFromAssets(c, blaster))
                .subscribeOn(Schedulers.getSerialScheduler());
    }

    private static Observable<List<Boop.Daily>> readBoopsFromAssets(Context c, Blaster blaster) {
        try {
            AssetManager assets = c.getAssets();
            InputStream in = assets.open("waves.json");
            List<Boop.Daily> favorites = new ArrayList<>(1);
            // Parses the whole waves.json asset into Boop.Items and keeps its waves list.
            List<Boop.Daily> allFavs = blaster.read(Boop.Items.class, in).waves;
            in.close();
            // Dates are parsed as month/day/year in the default time zone.
            SimpleDateFormat dateParser = new SimpleDateFormat("M/d/yyyy");
            Date firstDay = dateParser.parse(allFavs.get(0).date);

            // Whole days elapsed since the first entry's date select the entry, cycling through
            // the list: with 10 days and some hours elapsed and 7 entries, 10 % 7 gives index 3.
            long todayFromNow = System.currentTimeMillis() - firstDay.getTime();
            long daysFromFirst = todayFromNow / DateUtils.DAY_IN_MILLIS;
            int index = (int) (daysFromFirst % allFavs.size());
            Boop.Daily fav = allFavs.get(index);

            favorites.add(fav);

            return Observable.just(favorites);
        } catch (IOException e) {
            Timber.w(e, "IOE reading boops");
        } catch (ParseException e) {
            Timber.w(e, "Parse Exception reading boops");
        }
        // Read and date-parse failures are logged and yield an empty list, so the dialog still
        // opens with no favorites passed on.
        return Observable.just(Collections.emptyList());
    }
}
