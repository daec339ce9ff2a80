/*
 * Wires the two buttons of the settings footer to PrefsActivity: bind looks up R.id.logout and
 * R.id.delete in source and attaches click listeners that call onLogout and onDeleteAccount on
 * target.
 */
package cool.peach.feat.prefs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cool.peach.R;

public class PrefsActivity$$ViewBinder<T extends PrefsActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in source, and its description string names the
        // method that needed the view in that error.
        view = finder.findRequiredView(source, R.id.logout, "method 'onLogout'");
        // DebouncingOnClickListener lets a quick double tap reach onLogout once rather than twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onLogout();
                    }
                });
        view = finder.findRequiredView(source, R.id.delete, "method 'onDeleteAccount'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onDeleteAccount();
                    }
                });
    }

    /**
     * Nothing to release, because bind keeps no view references on target.
     */
    @Override
    public void unbind(T target) {
    }
}
