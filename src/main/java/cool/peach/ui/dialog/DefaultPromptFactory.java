package cool.peach.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import cool.peach.R;

/**
 * Confirming hands back the caller's own value, while cancel and the negative button only call i_.
 */
public class DefaultPromptFactory implements PromptFactory {
    private final Context context;

    public DefaultPromptFactory(final Context context) {

        this.context = context;
    }


    @Override
    public <T> e.a_2<T> createPrompt(T value, CharSequence message, int positiveTextRes) {
        // A null title sends untitled prompts through the same builder as titled ones.
        return createTitledPrompt(value, null, message, positiveTextRes);
    }

    @Override
    public <T> e.a_2<T> createTitledPrompt(T value, CharSequence title, CharSequence message, int positiveTextRes) {
        return e.a_2.a(
                () -> buildDialog(title, message, positiveTextRes, value)
        ).b(e.a.b.a_2.a());
    }

    /**
     * The raw e.a_2 return and the Object value leave the type check to the caller's declared T.
     */
    private e.a_2 buildDialog(final CharSequence title, final CharSequence message, final int positiveTextRes, Object value) {
        final e.i.b_2 subject = e.i.b_2.l();
        new android.support.v7.a.c_2.a_2(context).a(title).b(message)
                .a((DialogInterface.OnCancelListener) di -> onCancel(subject, di))
                .b(R.string.cancel, (di, which) -> onNegative(subject, di, which))
                .a(positiveTextRes, (di, which) -> onValueConfirmed(subject, value, di, which))
                .c();
        return subject;
    }

    private static void onCancel(final e.i.b_2 subject, final DialogInterface di) {
        subject.i_();
    }

    private static void onNegative(final e.i.b_2 subject, final DialogInterface di, final int which) {
        subject.i_();
    }

    private static void onValueConfirmed(final e.i.b_2 subject, Object value, final DialogInterface di, final int which) {
        // Passes value unchanged, and nothing is read from the dialog.
        subject.a(value);
    }
}
