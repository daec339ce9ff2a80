/*
 * A vertical onboarding layout that exposes clicks on its login and register views as observables
 * for a presenter. The views are bound in onFinishInflate, so loginClicks and registerClicks must
 * only be called after inflation.
 */
package cool.peach.feat.onboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;

public class OnboardView extends LinearLayout {
  @Bind(R.id.login) View login;
  @Bind(R.id.register) View register;

  public OnboardView(Context context) {
    // The shorter constructors chain down to the three-argument one, so the layout is set vertical
    // however the view is built.
    this(context, null);
  }

  public OnboardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public OnboardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public Observable<Void> loginClicks() {
    return RxView.clicks(login);
  }

  public Observable<Void> registerClicks() {
    return RxView.clicks(register);
  }
}
