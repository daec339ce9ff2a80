/*
 * PresenterBackStack binds new views through this when a factory's component implements it.
 */
package cool.peach.core;

import android.view.View;

public interface ViewBinder<T extends View> {

    void bind(T view);
}
