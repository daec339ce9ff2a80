package cool.peach.feat.stream.ui;

import android.widget.LinearLayout;

import a.MembersInjector;

import cool.peach.model.Jolt;

import java.util.List;

import javax.a.Provider;

/**
 * Sets joltsSource after the LinearLayout members are injected. Null checks are asserts, and a
 * null instance throws NullPointerException.
 */
public final class JoltsViewMembersInjector implements MembersInjector<JoltsView> {
  private final MembersInjector<LinearLayout> superInjector;
  private final Provider<e.a_2<List<Jolt>>> joltsProvider;

  public JoltsViewMembersInjector(MembersInjector<LinearLayout> superInjector, Provider<e.a_2<List<Jolt>>> joltsProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert joltsProvider != null;
    this.joltsProvider = joltsProvider;
  }

  @Override
  public void injectMembers(JoltsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.joltsSource = joltsProvider.get();
  }

  public static MembersInjector<JoltsView> create(MembersInjector<LinearLayout> superInjector, Provider<e.a_2<List<Jolt>>> joltsProvider) {  
      return new JoltsViewMembersInjector(superInjector, joltsProvider);
  }
}
