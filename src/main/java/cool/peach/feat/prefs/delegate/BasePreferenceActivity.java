/*
 * Gives a framework PreferenceActivity the support action bar, support menu inflater and support
 * view inflation by sending its lifecycle, content-view and title calls to one AppCompatDelegate.
 * The delegate is created on first use and then reused by every override. Creation callbacks reach
 * the delegate before the framework's, while post-create, resume, configuration, stop and destroy
 * reach it after the framework has run. Subclasses reach the action bar through
 * getSupportActionBar and look up preferences through findPreferenceByKey.
 */
package cool.peach.feat.prefs.delegate;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.ActionBar;

// Routes the activity's lifecycle and content calls through the support delegate.
public abstract class BasePreferenceActivity extends PreferenceActivity {

    /**
     * Created lazily by getDelegate and kept for the activity's lifetime, so every forwarded call
     * reaches the same delegate.
     */
    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before super.onCreate, so that views inflated from
        // then on are built by the delegate.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Layouts go through the delegate so they are placed in its own content area, below the
        // support action bar.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Copies each title change to the delegate so the support action bar shows the same title
        // as the activity.
        getDelegate().setTitle(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    /**
     * Public pass-through to the inherited findPreference, which returns null when no preference
     * has the key.
     */
    public Preference findPreferenceByKey(CharSequence key) {
        return super.findPreference(key);
    }

    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            // The null argument means no AppCompatCallback is registered for support action-mode
            // events.
            mDelegate = AppCompatDelegate.create(this, null);
        }
        return mDelegate;
    }

}
