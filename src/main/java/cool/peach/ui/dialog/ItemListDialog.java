/*
 * Shows a list of items in an AlertDialog and returns the choice through a PublishSubject. Both
 * pick methods show the dialog immediately and label rows with toCharSequences. pick completes
 * after one tap or on cancel. pickAt shows radio rows with a preselected index. It emits the
 * tapped item and dismisses, and its subject completes only from the dismiss listener.
 */
package cool.peach.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class ItemListDialog {
    Context context;

    public <T> Observable<T> pick(final List<T> items, final CharSequence title) {
        final CharSequence[] array = toCharSequences(items);
        final PublishSubject subject = PublishSubject.create();
        new AlertDialog.Builder(context).setTitle(title)
                .setOnCancelListener((DialogInterface.OnCancelListener) di -> onCancel(subject, di))
                .setItems(array, (di, which) -> onListItemSelected(subject, items, di, which))
                .show();
        return subject;
    }


    private static void onCancel(final PublishSubject subject, final DialogInterface di) {
        subject.onCompleted();
    }

    private static void onListItemSelected(final PublishSubject subject, final List items, final DialogInterface di,
                                           final int which) {
        subject.onNext(items.get(which));
        subject.onCompleted();
    }

    public <T> Observable<T> pickAt(final List<T> items, final int title, final int preselectIndex) {
        final CharSequence[] array = toCharSequences(items);
        final PublishSubject subject = PublishSubject.create();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setOnDismissListener((DialogInterface.OnDismissListener) di -> onDismiss(subject, di))
                .setSingleChoiceItems(array, preselectIndex, (di, which) -> onListItemSelectedDismiss(subject, items, di, which))
                .show();
        return subject;
    }

    private static void onDismiss(final PublishSubject subject, final DialogInterface di) {
        subject.onCompleted();
    }

    private static void onListItemSelectedDismiss(final PublishSubject subject, final List items, final DialogInterface di,
                                                  final int which) {
        Timber.v("onNext %d", which);
        subject.onNext(items.get(which));
        // Dismissing triggers onDismiss, which completes the subject after the onNext above.
        di.dismiss();
    }

    public static <T> CharSequence[] toCharSequences(final List<T> src) {
        final CharSequence[] res = new CharSequence[src.size()];
        // Only the first element is tested: if it is a CharSequence, toArray copies the list
        // directly; otherwise each element's toString becomes its label. An empty list gives an
        // empty array.
        if (res.length > 0 && src.get(0) instanceof CharSequence) {
            src.toArray(res);
        } else for (int i = 0; i < res.length; i++) res[i] = src.get(i).toString();
        return res;
    }
}
