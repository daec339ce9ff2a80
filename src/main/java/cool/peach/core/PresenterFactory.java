/*
 * Parcelable factory, so it travels in an Intent, that builds presenters from a Context.
 */
package cool.peach.core;

import android.content.Context;
import android.os.Parcelable;

public interface PresenterFactory<Impl extends Presenter> extends Parcelable {
    Impl createPresenter(Context context);
}
