/*
 * Turns a layout or custom inflation into a view, then drives lifecycle hooks from that view's
 * attach and detach events. On attach, onFirstAttach runs first and then onAttachView. On detach,
 * subscriptions are cleared, onDetachView runs, and then the view and dialog references are
 * dropped. The remaining methods route navigation, finishing, toolbar setup and error messages
 * through the current view's Context. The navigate methods log a warning and return once the view
 * reference is null. getContext, getResources, getString, finish, finishAffinity and openUri
 * dereference it directly, so they need a created view that has not since been detached.
 */
package cool.peach.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.TransactionTooLargeException;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import cool.peach.R;
import cool.peach.core.contract.Refreshable;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.model.BaseResponse;
import cool.peach.util.ErrorMessages;
import cool.peach.util.ViewUtils;

import rx.Subscription;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.view.ViewAttachEvent;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Base class for presenters that create a view and follow its attach and detach events.
 */
public abstract class Presenter<V extends View> {

    /**
     * Set by createView and again on every attach, and set to null in detachView.
     */
    private V view;
    /**
     * When non-null, finish and finishAffinity dismiss this instead of finishing an Activity;
     * detachView resets it to null.
     */
    Dialog dialog; // optionally if presenter is displayed as a dialog
    CompositeSubscription subscriptions;
    /**
     * False until the first ATTACH event after createView, so onFirstAttach runs once per created
     * view while onAttachView runs on every attach.
     */
    boolean attached;

    public final V createView(Context context) {
        // Reset so that calling createView again gives the new view its own onFirstAttach.
        attached = false;
        view = inflateView(context);
        // Every ATTACH and DETACH event of this view is delivered to onViewAttachEvent for as long
        // as the view exists.
        RxView.attachEvents(view).subscribe(this::onViewAttachEvent);
        return view;
    }

    private void onViewAttachEvent(ViewAttachEvent event) {
        // Any event kind other than ATTACH is treated as a detach; on attach, onFirstAttach
        // precedes attachView, so a first attach runs onFirstAttach and then onAttachView.
        if (ViewAttachEvent.Kind.ATTACH == event.kind()) {
            if (!attached) {
                attached = true;
                onFirstAttach((V) event.view());
            }

            attachView((V) event.view());
        }
        else {
            detachView((V) event.view());
        }
    }

    protected Context getContext() {
        return view.getContext();
    }

    protected Resources getResources() {
        return view.getResources();
    }

    protected CharSequence getString(int resId) {
        return view.getResources().getString(resId);
    }

    protected void onPrepareIntent(Intent intent) {
    }

    protected void onFirstAttach(@SuppressWarnings("UnusedParameters") V attachedView) {
    }

    protected void onAttachView(@SuppressWarnings("UnusedParameters") V attachedView) {
    }

    public V getView() {
        return view;
    }

    @SuppressWarnings("unused")
    protected int getLayoutResId() {
        // The value -1 means no layout; a subclass must override either this or inflateView, or
        // inflateView throws.
        return -1;
    }

    protected V inflateView(Context context) {
        int layoutResId = getLayoutResId();
        if (layoutResId == -1) {
            throw new RuntimeException(getClass()
                                       + " did not implement getLayoutResId OR inflateView");
        }
        //noinspection unchecked
        View inflatedView = LayoutInflater.from(context)
                .inflate(layoutResId, /*parent*/ null);
        // The view is inflated without a parent, so the XML root gets no parent layout params; the
        // cast is unchecked, so a root of the wrong type shows up as a ClassCastException wherever
        // the caller uses V.
        return (V) inflatedView;
    }

    protected void onDetachView(@SuppressWarnings("UnusedParameters") V detachedView) {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    public void finishAffinity() {
        // The field is read once so the null check and the dismiss act on the same reference.
        Dialog d = dialog;
        if (d != null) {
            Timber.i("finishAffinity %s (dialog)", this);
            d.dismiss();
        }
        else {
            Timber.i("finishAffinity %s", this);
            // If the context chain leads to no Activity, nothing is finished and only the log line
            // remains.
            Activity activity = ViewUtils.findActivity(view.getContext());
            if (activity != null) {
                activity.finishAffinity();
            }
        }
    }

    public void finish() {
        Dialog d = dialog;
        if (d != null) {
            Timber.i("finish() %s (dialog)", this);
            d.dismiss();
        }
        else {
            Timber.i("finish() %s", this);
            Activity activity = ViewUtils.findActivity(view.getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void navigateToActivity(Class<? extends Activity> cls) {
        // Once detached, navigation does nothing beyond this warning.
        V view = this.view;
        if (view == null) {
            Timber.w("No view; can't navigate(%s)", cls);
            return;
        }

        Timber.i("Navigate to %s", cls);
        Context context = view.getContext();
        context.startActivity(new Intent(context, cls));
    }

    public void navigateWithFallback(PresenterFactory<?> presenterFactory,
                                     Func0<PresenterFactory<?>> fallback) {
        // isTransactionTooLarge searches the whole cause chain, so an oversized Intent counts even
        // when it is wrapped; the fallback is built only in that case, and with no view
        // startPresenter returns quietly without consulting it.
        try {
            startPresenter(presenterFactory);
        }
        catch (Throwable t) {
            if (isTransactionTooLarge(t)) {
                // the factory was too large to pass along; start the fallback instead
                startPresenter(fallback.call());
            }
            else {
                // anything else is rethrown wrapped
                throw new RuntimeException(t);
            }
        }
    }

    public void navigateTo(PresenterFactory<?> presenterFactory) {
        startPresenter(presenterFactory);
    }

    private void startPresenter(PresenterFactory<?> type) {
        V view = this.view;
        if (view == null) {
            Timber.w("No view; can't navigate(%s)", type);
            return;
        }

        Timber.i("Navigate to %s", type);
        Context context = view.getContext();
        // Each call starts a separate Activity from the Intent that PresenterActivity.createIntent
        // builds around the factory.
        context.startActivity(PresenterActivity.createIntent(context, type));
    }

    public void navigateInto(PresenterFactory<?> type) {
        V view = this.view;
        if (view == null) {
            Timber.w("No view; can't navigateInto(%s)", type);
            return;
        }

        Timber.i("Navigate to %s (into)", type);
        Context context = view.getContext();
        // The view's context may be a wrapper, so the enclosing Activity is tried next; if
        // findActivity returns null, the second check fails and the exception names a null
        // context.
        if (!(context instanceof PresenterIntoHost)) {
            context = ViewUtils.findActivity(context);
        }

        if (!(context instanceof PresenterIntoHost)) {
            throw new IllegalArgumentException("Context " + context + " cannot present " + type);
        }

        ((PresenterIntoHost) context).navigateInto(type);
    }

    public void navigateDialog(PresenterFactory<?> type) {
        V view = this.view;
        if (view == null) {
            Timber.w("No view; can't navigateDialog(%s)", type);
            return;
        }

        Timber.i("Navigate to %s (dialog)", type);
        Context context = view.getContext();
        // This follows the same lookup as navigateInto but requires a PresenterRegistrar; unlike a
        // missing view, a context without one throws instead of just logging.
        if (!(context instanceof PresenterRegistrar)) {
            context = ViewUtils.findActivity(context);
        }

        if (!(context instanceof PresenterRegistrar)) {
            throw new IllegalArgumentException("Context " + context + " cannot present " + type);
        }

        ((PresenterRegistrar) context).register(type);
    }

    public void openUri(Uri uri) {
        Timber.w("View Uri: %s", uri);
        ViewUtils.openUrl(view.getContext(), uri);
    }

    /**
     * Created on first use and kept across detach, because detachView only calls clear() on it.
     * Later attaches reuse the same instance.
     */
    protected CompositeSubscription getSubscriptions() {
        CompositeSubscription s = subscriptions;
        if (s != null) {
            return s;
        }
        return subscriptions = new CompositeSubscription();
    }

    /**
     * Anything added here is unsubscribed at the next detach, because detachView clears the shared
     * composite.
     */
    public void addSubscription(Subscription s) {
        getSubscriptions().add(s);
    }

    final void attachView(V view) {
        // The view is stored before the hook runs, so onAttachView can already use getContext and
        // the navigate methods.
        this.view = view;
        onAttachView(view);
    }

    final void detachView(V view) {
        // clear() runs before onDetachView. The view and dialog are cleared only afterwards, so
        // onDetachView can still use them.
        CompositeSubscription subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.clear();
        }

        onDetachView(view);
        // From here on, the navigate methods are no-ops and the error-message helpers pass null
        // Resources.
        this.view = null;
        dialog = null;
    }

    public void setupToolbar(Toolbar toolbar) {
        // Scoped is checked before Refreshable, so a presenter implementing both gets back
        // navigation, not refresh; both branches show the same arrow icon.
        if (hasBackArrow()) {
            // hooks for the navigation
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
            // This static reference holds no presenter; it resolves the Activity from the clicked
            // view, so it behaves like the system back button.
            toolbar.setNavigationOnClickListener(Presenter::handleBackNavigation);
        }
        else if (this instanceof Refreshable) {
            toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
            toolbar.setNavigationOnClickListener(this::onNavigateUp);
        }
        else {
            toolbar.setNavigationIcon(null);
        }

        // Without TitleProvider the toolbar title is left as it was.
        if (this instanceof TitleProvider) {
            toolbar.setTitle(((TitleProvider) this).getTitle());
        }
    }

    private static void handleBackNavigation(View v) {
        Timber.v("navigate up lazily!");
        Activity naViewActivity = ViewUtils.findActivity(v.getContext());

        if (naViewActivity != null) {
            naViewActivity.onBackPressed();
        }
        else {
            Timber.w("Weird context: %s", v.getContext());
        }
    }

    private void onNavigateUp(View v) {
        // This listener is registered only when this is Refreshable, so the cast below holds.
        Timber.v("navigate up!");
        ((Refreshable) this).refresh();
    }

    boolean hasBackArrow() {
        // Presenters in this package can override this to change which branch setupToolbar takes
        // first.
        return this instanceof Scoped;
    }

    public CharSequence getResponseMessage(BaseResponse<?> response) {
        V v = view;
        // With no view, null Resources are passed and ErrorMessages decides what to return.
        return ErrorMessages.getErrorMessage(v == null ? null : v.getResources(), response);
    }

    protected CharSequence getResponseMessageForRes(int appCode,
                                                    BaseResponse<?> response) {
        V v = view;
        return ErrorMessages.getCodedErrorMessage(v == null ? null
                                                                         : v.getResources(),
                                                  appCode, response);
    }

    static boolean isTransactionTooLarge(Throwable t) {
        // This walks getCause until null; for example, a RuntimeException wrapping a
        // TransactionTooLargeException returns true on the second step.
        while (t != null) {
            if (t instanceof TransactionTooLargeException) {
                return true;
            }
            t = t.getCause();
        }

        return false;
    }
}
