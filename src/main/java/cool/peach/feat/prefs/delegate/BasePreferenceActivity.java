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
     * Created on first use by getDelegate() and kept for the life of the activity; every override
     * below goes through it.
     */
    private AppCompatDelegate mDelegate;

    /**
     * Both delegate calls run before super.onCreate, unlike the other callbacks, which call super
     * first; keep this order when editing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getDelegate().g();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().b(savedInstanceState);
    }

    /**
     * Returns whatever the delegate supplies, not the platform action bar.
     */
    public ActionBar getSupportActionBar() {
        return getDelegate().a();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    /**
     * The setContentView and addContentView overrides never call super, so all content is placed
     * through the delegate.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().b(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().d();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().a(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().c();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().f();
    }

    /**
     * Does not call super; menu invalidation is left entirely to the delegate.
     */
    @Override
    public void invalidateOptionsMenu() {
        getDelegate().e();
    }

    public Preference findPreferenceByKey(CharSequence key) {
        return super.findPreference(key);
    }

    /**
     * The second argument is always null here.
     */
    private AppCompatDelegate getDelegate() {
        if (mDelegate == null) {
            mDelegate = AppCompatDelegate.a(this, null);
        }
        return mDelegate;
    }

}
