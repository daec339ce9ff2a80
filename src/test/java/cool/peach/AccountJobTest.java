package cool.peach;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import blaster.Blaster;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.model.onboard.Auth;
import cool.peach.util.AuthToken;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account jobs' tests share: typing, clicking, and reading what a screen shows. */
abstract class AccountJobTest extends JobTest {

    /** The login as the app stores it. */
    static SharedPreferences auth() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    static void type(View in, int id, String text) {
        ((TextView) in.findViewById(id)).setText(text);
        idle();
    }

    /** Clicks as a user can: only a shown and enabled view. */
    static void click(View in, int id) {
        View view = in.findViewById(id);
        if (!view.isEnabled() || !view.isShown()) throw new AssertionError("A user can't click " + view);
        view.performClick();
        idle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view of the presenter that {@code activity} shows now (the top of its back stack). */
    static View screen(PresenterActivity activity) {
        return activity.getPresenter().getView();
    }

    /** Logs in through the stand-in's API, as another device of the same user would. */
    AuthToken logInThroughApi(String email, String password) throws IOException {
        String json = call(null, "POST", "login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        Auth.Response response = new Blaster().read(Auth.Response.class, json);
        return response.data == null ? null : AuthToken.fromAuth(response.data);
    }

    /** The newest dialog's content, where a presenter shown as a dialog lives. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) throw new AssertionError("No dialog shows");
        return dialog.getWindow().getDecorView();
    }

    /** Answers the newest dialog with one of its buttons ({@code DialogInterface.BUTTON_POSITIVE}...). */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button);
        view.performClick();
        idle();
    }

    /** Picks a row of the newest dialog's list. */
    static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        idle();
    }

    /** Opens the settings from the own stream's menu, as the launcher shows it with a login. */
    static PrefsActivity openSettings() {
        PresenterActivity stream = next(launch(), PresenterActivity.class);
        menu(stream, R.id.prefs);
        return next(stream, PrefsActivity.class);
    }

    /** Picks an item of the toolbar's menu. */
    static void menu(PresenterActivity activity, int item) {
        Toolbar toolbar = screen(activity).findViewById(R.id.toolbar);
        MenuItem menuItem = toolbar.getMenu().findItem(item);
        if (menuItem == null || !menuItem.isVisible()) throw new AssertionError("The menu shows no " + item);
        toolbar.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** Clicks a row of the settings list, as a user taps it. */
    static void clickPreference(PrefsActivity prefs, String key) {
        ListView list = prefs.getListView();
        Object preference = prefs.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("No row for " + key);
    }

    /** Scrolls to the end of the settings, where the log out and delete buttons are. */
    static View footer(PrefsActivity prefs) {
        ListView list = prefs.getListView();
        // the list goes back to its top when the settings loaded from the server rebind it
        waitFor("the footer", () -> {
            list.scrollListBy(list.getHeight() / 2);
            idle();
            return list.getLastVisiblePosition() == list.getAdapter().getCount() - 1;
        });
        return list;
    }

    /** Whether a visible text under {@code view} (a snackbar's, an error's) contains {@code text}. */
    static boolean shows(View view, CharSequence text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (tv.getText().toString().contains(text)) return true;
            if (tv.getError() != null && tv.getError().toString().contains(text)) return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
