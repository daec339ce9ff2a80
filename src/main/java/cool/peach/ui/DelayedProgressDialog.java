/*
 * Shows a progress dialog with the sharing message only after a 450 ms delay, and closes it 450 ms
 * after a hide request, so brief operations never flash a dialog. Each schedule call cancels the
 * pending opposite runnable on the injected view, and the two flags prevent duplicate posts. The
 * view must be injected before either call.
 */
package cool.peach.ui;

import android.app.ProgressDialog;
import android.view.View;

import cool.peach.R;

public class DelayedProgressDialog {

    View view;

    ProgressDialog dialog;
    private boolean hideScheduled = false;
    private boolean showScheduled = false;
    final Runnable hideRunnable = () -> DelayedProgressDialog.this.hide();
    final Runnable showRunnable = () -> DelayedProgressDialog.this.show();

    DelayedProgressDialog() {}

    private void hide() {
        hideScheduled = false;
        dialog.dismiss();
        // Clearing the reference lets scheduleShow open a fresh dialog later.
        dialog = null;
    }

    private void show() {
        showScheduled = false;
        dialog = ProgressDialog.show(
                view.getContext(),
                null,
                view.getContext().getString(R.string.share_preparing),
                true,
                true
        );
    }

    public void scheduleShow() {
        hideScheduled = false;
        view.removeCallbacks(hideRunnable);
        // Nothing is posted when the dialog is already showing or a show is already pending.
        if ((dialog != null && dialog.isShowing()) || showScheduled) return;
        view.postDelayed(showRunnable, 450);
        showScheduled = true;
    }

    public void scheduleHide() {
        showScheduled = false;
        view.removeCallbacks(showRunnable);
        // With no dialog yet there is nothing to hide: scheduleShow followed by scheduleHide
        // within 450 ms removes the pending show, and no dialog ever appears.
        if (dialog == null || hideScheduled) return;
        view.postDelayed(hideRunnable, 450);
        hideScheduled = true;
    }
}
