/*
 * Base coordinator layout for screens that page through results, holding an error label, an
 * empty-state view, a paginating list and a progress bar. Children are bound once inflation ends,
 * and only then can the PaginatingView calls reach them. Load-more requests come from the list's
 * scroll signal, while error, empty and loading states toggle the other views. Subclasses supply
 * the empty text resource and the remaining interface methods.
 */
package cool.peach.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.BaseResponse;
import cool.peach.util.ViewUtils;
import rx.Observable;

public abstract class BasePaginatingView<T extends BaseResponse<?>> extends CoordinatorLayout implements PaginatingView<T> {

    @Bind(R.id.error) protected TextView error;
    @Bind(R.id.empty) protected View empty;
    @Bind(R.id.recycler) protected PaginatingRecyclerView recycler;
    @Bind(R.id.loading) protected ContentLoadingProgressBar loading;

    public BasePaginatingView(Context context) {
        super(context);
    }

    public BasePaginatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePaginatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow super.onFinishInflate so that the children exist; every field is
        // null before this.
        ButterKnife.bind(this);
        // The empty view may be any view; text is applied only when it is a TextView and a
        // subclass returned a resource other than -1.
        if (empty instanceof TextView) {
            int res = getEmptyRes();
            if (res != -1) {
                ((TextView) empty).setText(res);
            }
        }
    }

    @Override public void reset() {}

    @Override public Observable<Void> loadMoreEvents() {
        // Returns the list's subject, so subscribers get one event each time scrolling nears the
        // end of the loaded items.
        return recycler.loadMoreSignal();
    }

    @Override public void setError(CharSequence errorMessage) {
        ViewUtils.setTextOrHide(error, errorMessage);
    }

    public void setError(@StringRes int error) {
        Resources resources = getResources();
        // When resources are absent the call does nothing.
        if (resources != null) {
            setError(resources.getString(error));
        }
    }

    @Override public void setEmpty(boolean hide) {
        // Passing true makes the empty view visible, and false removes it from layout.
        empty.setVisibility(hide ? View.VISIBLE : View.GONE);
    }

    /**
     * The empty view must be a TextView here, or the cast throws ClassCastException.
     */
    public void setEmptyText(CharSequence text) {
        ((TextView) empty).setText(text);
    }

    @Override public void setLoading(boolean progress) {
        if (progress) {
            // Posting defers the change to the view's message queue, so it runs on the UI thread
            // after the current work.
            post(this::showLoading);
        } else {
            post(this::hideLoading);
        }
    }

    private void showLoading() { loading.show(); }

    private void hideLoading() { loading.hide(); }

    /**
     * -1 means no text; subclasses return a string resource to fill a TextView empty view.
     */
    @StringRes protected int getEmptyRes() {
        return -1;
    }
}
