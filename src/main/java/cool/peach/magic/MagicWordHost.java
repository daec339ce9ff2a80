/*
 * A FrameLayout that tracks the ComponentName of a remote component. hasRemoteComponent reports
 * whether one is set, and removeAllViews clears it together with the child views.
 */
package cool.peach.magic;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import timber.log.Timber;

/** A layout that hosts the views of a remote component. */
public class MagicWordHost extends FrameLayout {
  private View contentView;
  private ComponentName remoteComponent;
  private Context context;

  public MagicWordHost(Context context) {
    this(context, null);
  }

  public MagicWordHost(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MagicWordHost(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
  }

  /**
   * Clearing the component here keeps hasRemoteComponent false after the host is emptied, until
   * setRemoteComponent is called again.
   */
  @Override public void removeAllViews() {
    super.removeAllViews();
    remoteComponent = null;
    contentView = null;
  }

  public boolean hasRemoteComponent() {
    return remoteComponent != null;
  }

  public void setRemoteComponent(ComponentName remoteComponent) {
    this.remoteComponent = remoteComponent;
  }

  /**
   * Requires remoteComponent to be set. Builds a restricted context for that component's package;
   * if the package is not found, it logs a warning and falls back to the host's own context.
   */
  private Context getRemoteContext() {
    String packageName = remoteComponent.getPackageName();
    try {
      return context.createPackageContext(packageName, Context.CONTEXT_RESTRICTED);
    } catch (PackageManager.NameNotFoundException e) {
      Timber.w(e, "Package name %s not found", packageName);
      return context;
    }
  }

  private View getDefaultView() {
    return null;
  }

  private View getErrorView() {
    return null;
  }
}
