/*
 * Asks for free text in an AlertDialog and returns it as an Observable. prompt defers buildDialog
 * and subscribes on the Android main thread, so each subscription inflates widget_generic_prompt,
 * fills the body text and shows one dialog. The returned PublishSubject is driven only by the
 * dialog's callbacks. The positive button reads the EditText at click time.
 */
package cool.peach.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.util.ViewUtils;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Prompts for free text. The positive button hands back what was typed, while cancel and the
 * negative button only call onCompleted.
 */
public class TextPromptDialog {
    /**
     * Used to inflate the prompt layout and build the dialog on each subscription.
     */
    private final Context context;

    public TextPromptDialog(final Context context) {

        this.context = context;
    }

    public Observable<CharSequence> prompt(final CharSequence title, final CharSequence body, final int positiveTextRes) {
        // buildDialog runs only when Observable.defer calls this lambda, not when prompt returns.
        return Observable.defer(
                () -> buildDialog(body, title, positiveTextRes)
        ).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parameter order is body then title, the reverse of prompt; a new caller must keep them
     * apart.
     */
    private Observable<CharSequence> buildDialog(final CharSequence body, final CharSequence title,
                                            final int positiveTextRes) {
        final PublishSubject subject = PublishSubject.create();
        // A null parent means the view takes no layout params from a container; the dialog places
        // it through setView.
        final View view = LayoutInflater.from(context).inflate(R.layout.widget_generic_prompt, null);
        final TextView textView = ButterKnife.findById(view, R.id.body);
        // Captured so the positive-button handler reads the text as typed at click time, not at
        // build time.
        final EditText editText = ButterKnife.findById(view, R.id.input);
        ViewUtils.setTextOrHide(textView, body);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setOnCancelListener((DialogInterface.OnCancelListener) di -> onCancel(subject, di))
                .setNegativeButton(R.string.cancel, (di, which) -> onNegative(subject, di, which))
                .setPositiveButton(positiveTextRes, (di, which) -> onInputConfirmed(subject, editText, di, which))
                .show();
        return subject;
    }

    private static void onCancel(final PublishSubject subject, final DialogInterface di) {
        subject.onCompleted();
    }

    private static void onNegative(final PublishSubject subject, final DialogInterface di, final int which) {
        subject.onCompleted();
    }

    private static void onInputConfirmed(final PublishSubject subject, final EditText editText,
                                         final DialogInterface di, final int which) {
        // getText returns the EditText's Editable itself, not a String copy, and it is emitted
        // before completion so subscribers receive it.
        subject.onNext(editText.getText());
        subject.onCompleted();
    }
}
