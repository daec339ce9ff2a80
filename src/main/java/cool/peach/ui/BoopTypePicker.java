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

/**
 * Asks the user for a Boop type in a dialog whose options come from one daily entry in waves.json.
 * activity and blaster are set by BoopTypePickerMembersInjector.
 */
public class BoopTypePicker {

    Activity activity;
    Blaster blaster;

    BoopTypePicker() { }

    public e.a_2<Boop.Type> pickType() {
        return loadBoops(activity, blaster).a(e.a.b.a_2.a()).b(this::showTypeDialog);
    }

    /**
     * The chosen type is passed to subject.a. Dismissing the dialog calls i_ on the same subject.
     */
    private e.a_2<Boop.Type> showTypeDialog(@NonNull final List<Boop.Daily> favs) {
        CharSequence[] values = Boop.Type.getLabels(activity, favs);

        final e.i.b_2<Boop.Type> subject = e.i.b_2.l();

        android.support.v7.a.c_2.a_2 dialog = new android.support.v7.a.c_2.a_2(activity);
        dialog.a((DialogInterface.OnDismissListener) dialog1 -> onDismiss(subject, dialog1))
                .a(values, (d, i) -> onTypeChosen(subject, values, favs, d, i))
                .c();
        return subject;
    }

    private static void onDismiss(e.i.b_2<Boop.Type> subject, DialogInterface d) {
        subject.i_();
    }

    private static void onTypeChosen(
            e.i.b_2<Boop.Type> subject,
            CharSequence[] values,
            List<Boop.Daily> favs,
            DialogInterface dialog,
            int which
    ) {
        Boop.Type type = Boop.getType(values, favs, which);
        subject.a(type);
    }

    private static Boop createBoop(Stream stream, Boop.Type type) { return new Boop(type, stream); }

    public e.a_2<Boop> pickBoop(final Stream stream) {
        return pickType().c(type -> createBoop(stream, type));
    }

    static e.a_2<List<Boop.Daily>> loadBoops(final Context c, final Blaster blaster) {
        // The asset is read inside the lambda rather than at the point where loadBoops is called.
        return e.a_2.a((e.c.e_2<e.a_2<List<Boop.Daily>>>) () -> readBoopsFromAssets(c, blaster))
                .b(Schedulers.getSerialScheduler());
    }

    private static e.a_2<List<Boop.Daily>> readBoopsFromAssets(Context c, Blaster blaster) {
        try {
            AssetManager assets = c.getAssets();
            InputStream in = assets.open("waves.json");
            List<Boop.Daily> favorites = new ArrayList<>(1);
            List<Boop.Daily> allFavs = blaster.read(Boop.Items.class, in).waves;
            in.close();
            // Dates in the file must use month/day/year. They are parsed in the device's default
            // time zone.
            SimpleDateFormat dateParser = new SimpleDateFormat("M/d/yyyy");
            Date firstDay = dateParser.parse(allFavs.get(0).date);

            // Picks one entry per day, cycling from the first entry's date. With 10 entries, 23
            // whole days after that date gives index 3.
            long todayFromNow = System.currentTimeMillis() - firstDay.getTime();
            long daysFromFirst = todayFromNow / DateUtils.DAY_IN_MILLIS;
            int index = (int) (daysFromFirst % allFavs.size());
            Boop.Daily fav = allFavs.get(index);

            favorites.add(fav);

            // On success the list always holds exactly one entry. IO and parse failures are logged
            // and yield an empty list.
            return e.a_2.b(favorites);
        } catch (IOException e) {
            f.a.a_2.b(e, "IOE reading boops");
        } catch (ParseException e) {
            f.a.a_2.b(e, "Parse Exception reading boops");
        }
        return e.a_2.b(Collections.emptyList());
    }
}
