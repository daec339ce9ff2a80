/*
 * Shows a pager of jolt questions with a submit control and reports which jolt was submitted.
 * After inflation the views are bound and the jolt source is injected. While the view is attached,
 * each list the source emits replaces the pager adapter on the main thread, and detaching drops
 * that subscription. joltSelections turns submit clicks into the jolt on the current page of the
 * current adapter.
 */
package cool.peach.feat.stream.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.App;
import cool.peach.R;
import cool.peach.model.Jolt;
import cool.peach.views.TouchRelinquishingViewPager;

import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class JoltsView extends LinearLayout {
    Observable<List<Jolt>> joltsSource;

    @Bind(R.id.pager) TouchRelinquishingViewPager pager;
    @Bind(R.id.submit) View submit;

    /**
     * Cleared rather than unsubscribed on detach, so it can take a new subscription when the view
     * is attached again.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    JoltPagerAdapter adapter;

    public JoltsView(Context context) {
        super(context);
    }

    public JoltsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoltsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // pager and submit stay null until this bind, so it must run before anything touches them.
        ButterKnife.bind(this);
        App.getActivityComponent(getContext()).injectJoltsView(this);
        pager.setKeepTouchWhileVisible(true);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        subscriptions.add(joltsSource //
                .observeOn(AndroidSchedulers.mainThread()) //
                .subscribe(this::showJolts));
    }

    private void showJolts(List<Jolt> jolts) {
        Timber.v("Loaded %s", jolts);
        pager.setAdapter(adapter = new JoltPagerAdapter(jolts));
        // With two or more jolts the pager slides in and shows a horizontal scrollbar; a single
        // jolt is shown in place.
        if (adapter.getCount() > 1) {
            animateIn();
            pager.setHorizontalScrollBarEnabled(true);
        }
    }

    private void animateIn() {
        // The pager starts half the view's width to the right, for example 540 px for a 1080 px
        // view, and slides to 0 over 200 ms after a 125 ms delay; before measurement the width is
        // 0 and nothing moves.
        float measuredWidth = getMeasuredWidth();
        pager.setTranslationX( measuredWidth / 2.0f);
        pager.animate() //
                .setStartDelay(125) //
                .setDuration(200) //
                .setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator()) //
                .translationX(0.0f);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        subscriptions.clear();
    }

    public Observable<List<Jolt>> getJolts() {
        return joltsSource;
    }

    public Observable<Jolt> joltSelections() {
        // Events from submit are dropped until an adapter with jolts exists, then map to the jolt on
        // the pager's current page.
        return RxView.clicks(submit) //
                .filter((Func1<Void, Boolean>) v -> adapter != null && adapter.getCount() > 0) //
                .map(v -> {
                    // The adapter is read at click time, so after a new list arrives the page
                    // index refers to the new jolts.
                    final int currentItem = pager.getCurrentItem();
                    return adapter.jolts.get(currentItem);
                });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Keeps the pager's visibility in step with this view, which requires the pager to be
        // bound already.
        pager.setVisibility(visibility);
    }


    private class JoltPagerAdapter extends PagerAdapter {
        private final List<Jolt> jolts;

        public JoltPagerAdapter(List<Jolt> jolts) {
            this.jolts = jolts;
        }

        @Override public int getCount() {
            return jolts.size();
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Each page is the inflated item view itself, used as the key object; that is why
         * isViewFromObject compares by identity and destroyItem casts the key back to a View.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()) //
                    .inflate(R.layout.widget_jolt_item, container, false);
            TextView textView = (TextView) view;
            textView.setText(jolts.get(position).question);

            container.addView(view);

            return view;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
