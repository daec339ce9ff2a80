/*
 * Builds PhoneVerifyFragment for Dagger by calling its package-private constructor and then
 * running the members injector. Every instance it returns therefore has its injected fields set.
 */
package cool.peach.feat.phoneverify;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PhoneVerifyFragment_Factory implements Factory<PhoneVerifyFragment> {
  private final MembersInjector<PhoneVerifyFragment> membersInjector;

  public PhoneVerifyFragment_Factory(MembersInjector<PhoneVerifyFragment> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PhoneVerifyFragment get() {  
    PhoneVerifyFragment instance = new PhoneVerifyFragment();
    // Injection happens before the instance is returned, so callers never receive a fragment whose
    // collaborators are still null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PhoneVerifyFragment> create(MembersInjector<PhoneVerifyFragment> membersInjector) {  
    return new PhoneVerifyFragment_Factory(membersInjector);
  }
}
