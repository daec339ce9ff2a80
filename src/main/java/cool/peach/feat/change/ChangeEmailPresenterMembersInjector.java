/*
 * Fills an email presenter's fields in two steps. First the base injector sets the shared
 * field-editing members, then userSubject is taken from its provider. create only wraps the
 * constructor.
 */
package cool.peach.feat.change;

import cool.peach.util.AuthToken;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observer;

public final class ChangeEmailPresenterMembersInjector implements MembersInjector<ChangeEmailPresenter> {
  private final MembersInjector<ChangeFieldPresenter> baseInjector;
  private final Provider<Observer<AuthToken>> userSubjectProvider;

  public ChangeEmailPresenterMembersInjector(
      MembersInjector<ChangeFieldPresenter> baseInjector,
      Provider<Observer<AuthToken>> userSubjectProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userSubjectProvider != null;
    this.userSubjectProvider = userSubjectProvider;
  }

  @Override
  public void injectMembers(ChangeEmailPresenter instance) {
    // Fails fast with a clear message instead of a later NullPointerException deep inside the
    // field assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so the inherited fields are in place before the subclass field,
    // in superclass-then-subclass order.
    baseInjector.injectMembers(instance);
    instance.userSubject = userSubjectProvider.get();
  }

  public static MembersInjector<ChangeEmailPresenter> create(
      MembersInjector<ChangeFieldPresenter> baseInjector,
      Provider<Observer<AuthToken>> userSubjectProvider) {  
      return new ChangeEmailPresenterMembersInjector(baseInjector, userSubjectProvider);
  }
}
