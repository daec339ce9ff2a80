/*
 * Hosts one Presenter at a time inside an activity. The presenter comes from the back stack or
 * from a PresenterFactory carried in the launching Intent, and the presenter then builds the
 * content view. Lifecycle calls are forwarded to the presenter. PresenterBackStack survives state
 * saving, pushes new screens through navigateInto and pops them on back press. Two injected
 * streams tie the screen to the session: the registration stream is watched for the whole life of
 * the activity, and the logged-out stream only between onStart and onStop. showAsDialog builds a
 * presenter the same way but shows its view in an AlertDialog.
 */
package cool.peach.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.contract.BackPressListener;
import cool.peach.core.contract.ContextFactory;
import cool.peach.core.contract.MenuItemListener;
import cool.peach.core.contract.Restorable;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.media.UserStatusSync;
import cool.peach.ui.SwipeBackLayout;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.RxUtils;
import cool.peach.util.error.LoggedOutException;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class PresenterActivity extends CoreActivity implements PresenterRegistrar, PresenterIntoHost {
    /**
     * These five fields are never assigned in this class; they are read only after
     * injectPresenterActivity runs in onCreate.
     */
    Observable<AuthToken> registrationEvents;
    Observable<LoggedOutException> loggedOutEvents;
    Observer<LoggedOutException> loggedOutObserver;
    MixpanelTracker sessionManager;
    UserStatusSync cache;

    protected View contentView;
    protected Presenter presenter;
    /**
     * Holds the presenter stack and its retained component, and is saved into the instance bundle
     * in onSaveInstanceState.
     */
    protected PresenterBackStack stateHolder;
    /**
     * Whatever a ContextFactory-based factory's create returned; getRetainedObject falls back to
     * it when the back stack holds no component.
     */
    protected Object factoryDelegate;

    /**
     * Lives from onCreate to onDestroy, while startSubscriptions lives from onStart to onStop.
     */
    protected CompositeSubscription createSubscriptions = new CompositeSubscription();
    protected CompositeSubscription startSubscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built from the saved bundle before createPresenter runs, because createPresenter asks it
        // first for the restored top presenter.
        stateHolder = new PresenterBackStack(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        App.getActivityComponent(this).injectPresenterActivity(this);
        if (shouldSubscribe()) {
            // Only the first non-null token is acted on; if the stream completes without one,
            // firstOrDefault emits null, which onRegistered ignores.
            createSubscriptions.add(registrationEvents
                    .filter(RxUtils.notNull())
                    .firstOrDefault((AuthToken)null)
                    .subscribe(token -> onRegistered(token)));
        }
        // createPresenter runs only if no presenter has been set by this point.
        if (presenter == null) {
            presenter = createPresenter();
        }
        contentView = createView(presenter);
        // Prefers the component kept by the back stack over the factory's delegate, so a restored
        // screen binds to its retained component.
        final Object component = getRetainedObject();
        if (component instanceof ViewBinder) {
            // A bind type mismatch is logged and otherwise ignored, so the screen still opens with
            // an unbound view.
            try {
                ((ViewBinder)component).bind(contentView);
            } catch (ClassCastException cce) {
                Timber.w("Class cast exception: %s", cce.getMessage());
            }
        }
        // Back-arrow presenters get swipe-to-go-back unless they are Restorable; only the plain
        // branch sets the window background.
        if (presenter.hasBackArrow() && !(presenter instanceof Restorable)) {
            Timber.v("Wrapping in SwipeBackLayout");
            setContentView(new SwipeBackLayout(contentView));
        } else {
            setContentView(contentView);
            getWindow().setBackgroundDrawableResource(R.color.global_bg);
        }

        // The toolbar is optional; presenters whose layout has none simply skip toolbar setup.
        final Toolbar toolbar = ButterKnife.findById(contentView, R.id.toolbar);
        if (toolbar != null) {
            presenter.setupToolbar(toolbar);
        }
    }

    private void onRegistered(AuthToken token) {
        if (token == null) {
            return;
        }
        // Runs only for a real token: it starts push registration, then refreshes the user status
        // cache with that token.
        GcmRegistrationService.inject(this);
        cache.refresh(token);
    }

    protected View createView(Presenter presenter) {
        return presenter.createView(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (presenter != null) {
            // Later intents delivered to this running activity go to the current presenter instead
            // of creating a new one.
            presenter.onPrepareIntent(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateHolder.saveStack(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldSubscribe()) {
            Timber.v("%s Subbscribe %s", this, loggedOutEvents);
            // Delivered on the main thread because onLoggedOut touches UI, shows a Toast and
            // starts an activity.
            startSubscriptions.add(loggedOutEvents
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(e -> onLoggedOut(e)));
        }
    }

    private void onLoggedOut(LoggedOutException e) {
        Timber.v("Logged out; clear all notifications");
        NotificationManager manager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Toast.makeText(PresenterActivity.this, R.string.error_logged_out, Toast.LENGTH_SHORT).show();
        // Finishes every activity in this task before opening onboarding, so back cannot return to
        // a logged-in screen.
        finishAffinity();
        startActivity(new Intent(PresenterActivity.this, OnboardActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear rather than unsubscribe leaves the composite usable, so the next onStart can add
        // the logged-out subscription again.
        startSubscriptions.clear();
        Timber.v("%s Unsubscribe", this);
    }

    @Override
    protected void onDestroy() {
        // The tracker is flushed before the registration subscription is cleared and the activity
        // is torn down.
        sessionManager.flush();
        createSubscriptions.clear();
        super.onDestroy();
    }

    protected Presenter createPresenter() {
        // Order: restored top of the back stack, then the Intent's factory, else failure; a
        // restored presenter skips the factory entirely.
        final Presenter stackPresenter = stateHolder.getTopPresenter();
        if (stackPresenter != null) {
            return stackPresenter;
        }

        final Intent intent = getIntent();
        if (intent != null) {
            // The key matches the one createIntent writes, so only intents built there, or with
            // the same key, work.
            final PresenterFactory factory = intent.getParcelableExtra("PresenterFactory");
            if (factory != null) {
                Timber.v("Created factory %s", factory);
                if (factory instanceof ContextFactory) {
                    // Kept for getRetainedObject, which passes it to bind if it is a ViewBinder.
                    factoryDelegate = ((ContextFactory)factory).create(this);
                }

                return factory.createPresenter(this);
            }
        }

        // Reached when there is no stacked presenter and no factory in the Intent, including a
        // null Intent.
        throw new RuntimeException(getClass() + " was not started with a Presenter");
    }

    protected Object getRetainedObject() {
        final Object component = stateHolder.getComponent();
        if (component != null) {
            return component;
        }
        return factoryDelegate;
    }

    public Presenter<?> getPresenter() {
        return presenter;
    }

    @Override
    public void register(PresenterFactory<?> factory) {
        // Registering shows the factory's presenter as a dialog over this screen; it does not go
        // on the back stack.
        showAsDialog(this, factory);
    }

    @Override
    public void navigateInto(PresenterFactory<?> factory) {
        // Unlike register, this pushes onto the back stack, which a later back press can pop.
        stateHolder.pushPresenter(factory);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // When the content view takes menu items, the event is always treated as handled and never
        // reaches super.
        if (contentView instanceof MenuItemListener) {
            ((MenuItemListener)contentView).onMenuItemSelected(item);
            return true;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back handling stops at the first handler that returns true: content view, then
        // presenter, then the back stack, then the activity.
        if (contentView instanceof BackPressListener) {
            // First the content is notified
            if (((BackPressListener)contentView).onBackPressed()) {
                return;
            }
        }
        if (presenter instanceof BackPressListener) {
            // Then the presenter
            if (((BackPressListener)presenter).onBackPressed()) {
                return;
            }
        }
        if (stateHolder.pop()) {
            return;
        }
        try {
            super.onBackPressed();
        } catch (IllegalStateException e) {
            // An IllegalStateException mentioning onSaveInstanceState is logged and swallowed; any
            // other one is rethrown.
            if (e.getMessage().contains("onSaveInstanceState")) {
                Timber.i(e, "Weird onSaveInstanceState error");
            } else {
                throw e;
            }
        }
    }

    public static Intent createIntent(Context from, PresenterFactory<?> in) {
        final Intent intent = new Intent(from, PresenterActivity.class);
        // The factory is Parcelable, which lets it travel in the Intent and be read back by
        // createPresenter under this key.
        intent.putExtra("PresenterFactory", in);
        return intent;
    }

    public static Presenter<?> showAsDialog(Activity activity, PresenterFactory<?> factory) {
        // Builds the presenter and its view with the host activity as Context, and does not touch
        // any back stack.
        final Presenter p = factory.createPresenter(activity);
        final View view = p.createView(activity);

        if (factory instanceof ContextFactory) {
            // Calls the factory's create a second time, separate from createPresenter, and binds
            // the view only if the result is a ViewBinder.
            final Object o = ((ContextFactory)factory).create(activity);
            if (o instanceof ViewBinder) {
                ((ViewBinder)o).bind(view);
            }
        }

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(activity).setView(view, 0, 0, 0, 0);
        if (p instanceof TitleProvider) {
            builder.setTitle(((TitleProvider)p).getTitle());
        }
        final Dialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Dims the screen behind and resizes the dialog when the soft keyboard opens, rather than
        // letting it cover the input.
        wlp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.setAttributes(wlp);

        // The shown dialog is stored on the presenter, so the presenter holds a handle to its own
        // dialog.
        p.dialog = dialog;
        return p;
    }

    /**
     * Subclasses can return false to skip both the registration and the logged-out subscriptions.
     */
    protected boolean shouldSubscribe() {
        return true;
    }
}
