/*
 * Hands out the two onboarding presenters; LoginFactory and OnboardActivity get theirs from here.
 */
package cool.peach.feat.onboard;

public interface OnboardComponent {
  OnboardPresenter onboardPresenter();

  LoginPresenter loginPresenter();
}
