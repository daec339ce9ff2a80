/*
 * Fills the injectable fields of PhoneVerifyFragment. The Presenter superclass injector runs
 * first, then each of the five providers supplies one field. The constructor stores the injector
 * and providers once, and injectMembers may be called for many instances. Each provider is queried
 * on every call, so whether fragments share objects depends on how those providers are scoped.
 */
package cool.peach.feat.phoneverify;

import cool.peach.core.Presenter;
import cool.peach.permission.PermissionRequester;
import cool.peach.ui.dialog.PromptFactory;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class PhoneVerifyFragment_MembersInjector implements MembersInjector<PhoneVerifyFragment> {
  private final MembersInjector<Presenter<PhoneVerifyView>> superMembersInjector;
  private final Provider<PromptFactory> dialogHelperProvider;
  private final Provider<PublishSubject<CharSequence>> numberSubjectProvider;
  private final Provider<Scheduler> submitTransformerProvider;
  private final Provider<PhoneVerifyService> serviceProvider;
  private final Provider<PermissionRequester> sessionStoreProvider;

  public PhoneVerifyFragment_MembersInjector(MembersInjector<Presenter<PhoneVerifyView>> superMembersInjector, Provider<PromptFactory> dialogHelperProvider, Provider<PublishSubject<CharSequence>> numberSubjectProvider, Provider<Scheduler> submitTransformerProvider, Provider<PhoneVerifyService> serviceProvider, Provider<PermissionRequester> sessionStoreProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored without complaint.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert numberSubjectProvider != null;
    this.numberSubjectProvider = numberSubjectProvider;
    assert submitTransformerProvider != null;
    this.submitTransformerProvider = submitTransformerProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public void injectMembers(PhoneVerifyFragment instance) {  
    // A null instance is rejected up front, so no provider is queried for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited Presenter fields are injected first, so they are in place before the
    // fragment-specific assignments below.
    superMembersInjector.injectMembers(instance);
    // Field names follow the fragment: dialogHelper gets the PromptFactory, submitTransformer gets
    // the Scheduler, and sessionStore gets the PermissionRequester used for the READ_PHONE_STATE
    // request.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.numberSubject = numberSubjectProvider.get();
    instance.submitTransformer = submitTransformerProvider.get();
    instance.service = serviceProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
  }

  public static MembersInjector<PhoneVerifyFragment> create(MembersInjector<Presenter<PhoneVerifyView>> superMembersInjector, Provider<PromptFactory> dialogHelperProvider, Provider<PublishSubject<CharSequence>> numberSubjectProvider, Provider<Scheduler> submitTransformerProvider, Provider<PhoneVerifyService> serviceProvider, Provider<PermissionRequester> sessionStoreProvider) {  
    return new PhoneVerifyFragment_MembersInjector(superMembersInjector, dialogHelperProvider, numberSubjectProvider, submitTransformerProvider, serviceProvider, sessionStoreProvider);
  }
}
