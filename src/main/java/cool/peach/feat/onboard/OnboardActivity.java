/*
 * Hosts the onboarding flow: it reuses the top presenter kept in stateHolder if there is one, and
 * otherwise asks the onboard component for a new OnboardPresenter.
 */
package cool.peach.feat.onboard;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;

public class OnboardActivity extends PresenterActivity {
  @Override protected Presenter<?> createPresenter() {
    Presenter<?> presenter = stateHolder.getTopPresenter();
    if (presenter != null) return presenter;

    return App.getActivityComponent(this).onboardComponent().onboardPresenter();
  }

  @Override protected boolean shouldSubscribe() {
    return false;
  }
}
