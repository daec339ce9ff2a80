/*
 * Keeps a stack of PresenterFactory objects inside one PresenterActivity and animates between the
 * screens they build. pushPresenter adds a factory, creates its presenter and view, and slides the
 * view in from the right. pop removes the top and slides back to the next factory, or to the
 * activity's own presenter once the stack is empty. Only the factories are stored, so a transition
 * or getTopPresenter builds a presenter anew. The stack survives recreation through saveStack and
 * the constructor's Bundle restore, and component tracks what a ComponentPresenterFactory produced
 * for the current view.
 */
package cool.peach.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.util.ViewUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import timber.log.Timber;

public class PresenterBackStack {

    final PresenterActivity activity;
    final Interpolator interpolator;
    /**
     * The first element is the top of the stack, because push and peekFirst both act on the head.
     */
    final Deque<PresenterFactory<?>> backStack;
    /**
     * Holds the latest object from a ComponentPresenterFactory, or null after a view is built from
     * any other factory.
     */
    private Object component;

    public PresenterBackStack(PresenterActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        interpolator = new android.support.v4.view.animation.LinearOutSlowInInterpolator();

        PresenterFactory[] startingTypes = restoreStack(savedInstanceState);
        if (startingTypes == null) {
            backStack = new ArrayDeque<>(8);
        }
        else {
            // Three restored entries give a capacity of 8, and twelve give 12.
            int initialCapacity = Math.max(8, startingTypes.length);
            backStack = new ArrayDeque<>(initialCapacity);
            // A raw cast is needed because the restored array is a raw PresenterFactory[]; addAll
            // keeps the saved order, so the saved top is first again.
            backStack.addAll((java.util.Collection) Arrays.asList(startingTypes));
            Timber.v("stack = %s", backStack);
        }
    }

    public Object getComponent() {
        return component;
    }

    @SuppressWarnings("unchecked")
    private PresenterFactory[] restoreStack(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return null;
        }

        Parcelable[] parcelables =
                savedInstanceState.getParcelableArray("__presenter_back_stack");

        // A missing Bundle, missing key or empty array all yield an empty stack.
        if (parcelables == null || parcelables.length <= 0) {
            return null;
        }

        // Every stored element must be a PresenterFactory, or copyOf throws ArrayStoreException.
        return Arrays.copyOf(parcelables, parcelables.length, PresenterFactory[].class);
    }

    public void saveStack(Bundle outState) {
        // toArray lists the elements head first, so a stack with C pushed last over B and A is
        // saved as [C, B, A].
        outState.putParcelableArray("__presenter_back_stack",
                                    backStack.toArray(
                                            new PresenterFactory[backStack.size()]));
    }

    public Presenter<?> getTopPresenter() {
        // Returns null on an empty stack; otherwise each call creates a fresh presenter without a
        // view.
        PresenterFactory<?> topOfStack = backStack.peekFirst();
        if (topOfStack == null) {
            return null;
        }

        Timber.v("topOfStack = %s", topOfStack);
        return createPresenter(topOfStack, activity);
    }

    @SuppressWarnings("unchecked")
    public void pushPresenter(PresenterFactory<?> presenterType) {
        // The current view is captured first, because transitionIn overwrites
        // activity.contentView.
        View currentContent = activity.contentView;
        backStack.push(presenterType);
        transitionIn(currentContent, presenterType);
    }

    public boolean pop() {
        // An empty stack returns false without touching any view.
        if (backStack.isEmpty()) {
            return false;
        }

        PresenterFactory<?> fromFactory = backStack.pop();

        PresenterFactory<?> toFactory = backStack.peekFirst();
        // After the pop, the new head is the screen to show; popping the last entry gives a null
        // toFactory, so the activity's root presenter is used and createPresenterView skips the
        // component branch.
        Presenter<?> nextPresenter = toFactory == null ? activity.createPresenter()
                                                       : createPresenter(toFactory, activity);
        transitionBack(activity.contentView, fromFactory, toFactory, nextPresenter);
        return true;
    }

    private void transitionIn(View toHide, PresenterFactory<?> newPresenterFactory) {
        Presenter<?> newPresenter = createPresenter(newPresenterFactory, activity);
        // The activity's presenter and content are switched before any animation starts.
        activity.presenter = newPresenter;
        View view = activity.contentView = createPresenterView(newPresenterFactory, newPresenter,
                                                               activity);

        ViewUtils.hideKeyboard(toHide);
        // The parent is captured up front; the end action needs it to remove the old view, and the
        // new view joins the same parent.
        ViewGroup parent = (ViewGroup) toHide.getParent();
        toHide.animate()
                .translationX(-toHide.getWidth())
                .withEndAction(() -> removeViewAfterPush(parent, toHide))
                .setInterpolator(interpolator);
        parent.addView(view);
        // With a width of 1080, the new view starts at 1080 and slides to 0 while the old one
        // moves to -1080 and is then removed.
        view.setTranslationX(toHide.getWidth());
        view.animate()
                .translationX(0)
                .setInterpolator(interpolator);

        // Layouts without R.id.toolbar skip toolbar setup.
        Toolbar toolbar = ButterKnife.findById(view, R.id.toolbar);
        if (toolbar != null) {
            newPresenter.setupToolbar(toolbar);
        }
    }

    private static void removeViewAfterPush(ViewGroup parent, View view) {
        parent.removeView(view);
    }

    private void transitionBack(View toHide,
                                PresenterFactory<?> fromFactory,
                                PresenterFactory<?> toFactory,
                                Presenter<?> nextPresenter) {
        activity.presenter = nextPresenter;
        View newView = activity.contentView = createPresenterView(toFactory, nextPresenter,
                                                                  activity);

        ViewUtils.hideKeyboard(toHide);
        ViewGroup parent = (ViewGroup) toHide.getParent();
        toHide.animate()
                .translationX(toHide.getWidth())
                .withEndAction(() -> removeViewAfterPop(parent, toHide))
                .setInterpolator(interpolator);
        parent.addView(newView);
        // This mirrors transitionIn: with a width of 1080, the returning view starts at -1080
        // while the popped view exits to 1080.
        newView.setTranslationX(-toHide.getWidth());
        newView.animate()
                .translationX(0)
                .setInterpolator(interpolator);

        Toolbar toolbar = ButterKnife.findById(newView, R.id.toolbar);
        if (toolbar != null) {
            nextPresenter.setupToolbar(toolbar);
        }
    }

    private static void removeViewAfterPop(ViewGroup parent, View view) {
        parent.removeView(view);
    }

    private Presenter<?> createPresenter(PresenterFactory<?> presenterType,
                                         PresenterActivity presenterActivity) {
        Presenter<?> presenter = presenterType.createPresenter(presenterActivity);
        // The view step that follows on push and pop replaces this component with a new one from
        // factory.create; getTopPresenter leaves this one in place.
        if (presenterType instanceof ComponentPresenterFactory) {
            ComponentPresenterFactory factory =
                    (ComponentPresenterFactory) presenterType;
            Object component = factory.create(presenterActivity);
            this.component = component;
        }
        return presenter;
    }

    private View createPresenterView(PresenterFactory<?> presenterType,
                                     Presenter<?> presenter,
                                     PresenterActivity presenterActivity) {

        //noinspection unchecked
        View view = presenter.createView(presenterActivity);
        // The reset ensures a plain factory does not inherit the previous screen's component.
        this.component = null;

        if (presenterType instanceof ComponentPresenterFactory) {
            ComponentPresenterFactory factory =
                    (ComponentPresenterFactory) presenterType;
            Object component = factory.create(presenterActivity);
            this.component = component;
            // The view is bound here, before it is added to the parent.
            if (component instanceof ViewBinder) {
                //noinspection unchecked
                ((ViewBinder) component).bind(view);
            }
        }

        return view;
    }
}
