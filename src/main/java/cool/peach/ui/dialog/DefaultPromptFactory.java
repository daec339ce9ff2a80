/*
 * Shows a confirm dialog and turns the answer into an Observable of a value the caller supplies.
 * createPrompt passes a null title to createTitledPrompt. createTitledPrompt wraps buildDialog in
 * Observable.defer, so no dialog exists until someone subscribes, and subscribeOn makes that
 * subscription, and so the dialog's construction, run on the Android main thread. buildDialog
 * hands back a PublishSubject that only the dialog's three callbacks drive.
 */
package cool.peach.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cool.peach.R;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Confirming hands back the caller's own value, while cancel and the negative button only call onCompleted.
 */
public class DefaultPromptFactory implements PromptFactory {
    /**
     * Only used to build each dialog; every subscription shows a new dialog in this Context.
     */
    private final Context context;

    public DefaultPromptFactory(final Context context) {

        this.context = context;
    }


    @Override
    public <T> Observable<T> createPrompt(T value, CharSequence message, int positiveTextRes) {
        return createTitledPrompt(value, null, message, positiveTextRes);
    }

    @Override
    public <T> Observable<T> createTitledPrompt(T value, CharSequence title, CharSequence message, int positiveTextRes) {
        // Each subscription builds and shows its own dialog, so subscribing twice shows two
        // dialogs and never subscribing shows none.
        return Observable.defer(
                () -> buildDialog(title, message, positiveTextRes, value)
        ).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The raw Observable return and the Object value leave the type check to the caller's declared T.
     */
    private Observable buildDialog(final CharSequence title, final CharSequence message, final int positiveTextRes, Object value) {
        // A PublishSubject replays nothing, so the value reaches only subscribers already
        // attached; defer subscribes to it right after it is returned.
        final PublishSubject subject = PublishSubject.create();
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setOnCancelListener((DialogInterface.OnCancelListener) di -> onCancel(subject, di))
                .setNegativeButton(R.string.cancel, (di, which) -> onNegative(subject, di, which))
                .setPositiveButton(positiveTextRes, (di, which) -> onValueConfirmed(subject, value, di, which))
                .show();
        return subject;
    }

    private static void onCancel(final PublishSubject subject, final DialogInterface di) {
        subject.onCompleted();
    }

    private static void onNegative(final PublishSubject subject, final DialogInterface di, final int which) {
        subject.onCompleted();
    }

    private static void onValueConfirmed(final PublishSubject subject, Object value, final DialogInterface di, final int which) {
        // onNext must come before onCompleted, since a completed subject drops any later value.
        subject.onNext(value);
        subject.onCompleted();
    }
}
