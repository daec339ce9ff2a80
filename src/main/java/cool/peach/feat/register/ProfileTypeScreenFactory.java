/*
 * Dagger factory for ProfileTypeScreen: every get() builds a fresh screen with the no-argument
 * constructor and fills its fields through the given members injector, so no instance is shared
 * between calls.
 */
package cool.peach.feat.register;

public final class ProfileTypeScreenFactory implements dagger.internal.Factory<ProfileTypeScreen> {
  private final dagger.MembersInjector<ProfileTypeScreen> membersInjector;

  public ProfileTypeScreenFactory(dagger.MembersInjector<ProfileTypeScreen> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ProfileTypeScreen get() {  
    return createScreen();
  }

  public ProfileTypeScreen createScreen() {
    ProfileTypeScreen instance = new ProfileTypeScreen();
    // Injection runs before the screen is returned, so callers never receive a screen with unset
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<ProfileTypeScreen> create(dagger.MembersInjector<ProfileTypeScreen> membersInjector) {    return new ProfileTypeScreenFactory(membersInjector);
  }
}
