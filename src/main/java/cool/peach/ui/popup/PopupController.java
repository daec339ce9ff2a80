/*
 * Base for a popup whose content is inflated once from a subclass layout and opened or closed by
 * tapping an anchor view. Height changes are published through observeHeight so other views can
 * make room. The stream emits the height on show, each new height on relayout while showing, and 0
 * on dismissal. attach must run before isShownAsSheet, which uses popup directly.
 */
package cool.peach.ui.popup;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import cool.peach.core.contract.BackPressListener;
import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class PopupController <T extends View> {
    protected abstract int getLayoutId();

    protected T content;
    PopupHelper popup;

    /**
     * A PublishSubject, so subscribers receive only values emitted after they subscribe.
     */
    PublishSubject<Integer> heightChanges = PublishSubject.create();
    int lastHeight;

    @SuppressLint("InflateParams")
    public void attach(final View anchor) {
        // Content and helper are created on the first attach only; later calls just rebind the
        // anchor's click listener.
        if (content == null) {
            content = (T) LayoutInflater.from(anchor.getContext())
                    .inflate(getLayoutId(), null);
            popup = new PopupHelper(content);
            content.addOnLayoutChangeListener(this::onContentLayout);
            popup.setDismissListener(this::onPopupDismissed);
        }

        anchor.setOnClickListener(view -> onAnchorClick(anchor, view));
    }

    private void onContentLayout(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Relayouts are ignored while hidden, and repeats of the same height are dropped.
        if (!popup.isShowing()) return;
        int newHeight = bottom - top;
        if (newHeight == lastHeight) return;
        lastHeight = newHeight;
        heightChanges.onNext(newHeight);
    }

    private void onPopupDismissed() {
        heightChanges.onNext(0);
    }

    private void onAnchorClick(View anchor, View ignored) {
        // An outside tap on the anchor has already dismissed the popup through PopupHelper.
        // Ignoring clicks within 100 ms of that touch stops the same tap from reopening it.
        if (popup.wasJustTouched()) return;
        if (popup.isShowing()) {
            // Reset so the next relayout after reopening is reported; the dismiss listener emits
            // 0.
            lastHeight = 0;
            popup.dismiss();
        } else {
            popup.show(anchor, anchor);
            lastHeight = popup.getHeight();
            heightChanges.onNext(lastHeight);
        }
    }

    public boolean handleBackPress() {
        // The content gets the first chance to handle back; the popup is dismissed only if the
        // content declines.
        boolean contentGrabbed = content instanceof BackPressListener
                && ((BackPressListener) content).onBackPressed();
        if (contentGrabbed) return true;

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    public Observable<Integer> observeHeight() {
        return heightChanges;
    }

    public boolean isShownAsSheet() {
        return popup.isShownAsSheet();
    }
}
