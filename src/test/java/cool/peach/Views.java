package cool.peach;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Looks views up on a screen as a user sees them: by type or by the text they show. */
public final class Views {

    private Views() {}

    /** Lays the window out at the test screen's size, as a frame would. */
    public static View laidOut(Activity activity) {
        return laidOut(activity.getWindow().getDecorView());
    }

    /** Lays a window's views out at the test screen's size. */
    public static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** The first view under {@code view} of the type, or null. */
    public static <T> T find(View view, Class<T> type) {
        return find(view, type, found -> true);
    }

    /** The first view under {@code view} of the type that meets the test, or null. */
    public static <T> T find(View view, Class<T> type, Predicate<? super T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown TextView under {@code view} whose text is {@code text}, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The TextViews under {@code view}, in the tree's order, whose text is {@code text} and that a user
     * sees: {@link View#isShown}, so in a window and under parents that all show (where
     * {@link #withText} looks at {@code view} and what is under it alone, laid out or not).
     */
    public static List<TextView> shown(View view, String text) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(shown(((ViewGroup) view).getChildAt(i), text));
        }
        return out;
    }

    /** The shown TextViews of the activity's window whose text is {@code text}. */
    public static List<TextView> shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** The row of a list that holds {@code view}, the view that takes the row's taps. */
    public static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The dialog shown last, as the app's dialogs are: AppCompat alerts. */
    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Picks the row of a list dialog, as a tap on it does. */
    public static void pick(AlertDialog dialog, int row) {
        dialog.getListView().performItemClick(null, row, row);
    }
}
