/*
 * The first onboarding screen, offering two choices: each login or register click is mapped to a
 * new factory and passed to navigateTo. Both subscriptions are registered through addSubscription.
 */
package cool.peach.feat.onboard;

import android.content.Intent;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.feat.register.RegistrationFactory;
import rx.functions.Action1;

public class OnboardPresenter extends Presenter<OnboardView> {
  Intent intent;

  OnboardPresenter() {
  }

  @Override protected int getLayoutResId() {
    return R.layout.feat_onboard;
  }

  @Override protected void onAttachView(OnboardView view) {
    addSubscription(
        view.loginClicks()
            .map(ignored -> {
              return toLoginFactory(ignored);
            })
            .subscribe((Action1<LoginFactory>) this::navigateTo)
    );

    addSubscription(
        view.registerClicks()
            .map(ignored -> {
              return toRegistrationFactory(ignored);
            })
            .subscribe((Action1<RegistrationFactory>) this::navigateTo)
    );
  }

  private static LoginFactory toLoginFactory(Void ignored) {
    return new LoginFactory();
  }

  private static RegistrationFactory toRegistrationFactory(Void ignored) {
    return new RegistrationFactory();
  }
}
