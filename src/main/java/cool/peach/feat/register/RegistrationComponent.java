/*
 * Declares the single method that yields a RegistrationPresenter from this component.
 */
package cool.peach.feat.register;

public interface RegistrationComponent {
	RegistrationPresenter createComponent();
}
