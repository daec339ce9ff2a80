/*
 * Injects a JoltsView: after the LinearLayout-level injector runs, the provider's Observable of
 * jolt lists is stored as joltsSource, which onAttachedToWindow later subscribes to.
 */
package cool.peach.feat.stream.ui;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import cool.peach.model.Jolt;

import java.util.List;

import javax.inject.Provider;
import rx.Observable;

public final class JoltsViewMembersInjector implements MembersInjector<JoltsView> {
  private final MembersInjector<LinearLayout> superInjector;
  private final Provider<Observable<List<Jolt>>> joltsProvider;

  public JoltsViewMembersInjector(MembersInjector<LinearLayout> superInjector, Provider<Observable<List<Jolt>>> joltsProvider) {
    // These checks run only when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert joltsProvider != null;
    this.joltsProvider = joltsProvider;
  }

  @Override
  public void injectMembers(JoltsView instance) {
    // A null instance throws before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.joltsSource = joltsProvider.get();
  }

  public static MembersInjector<JoltsView> create(MembersInjector<LinearLayout> superInjector, Provider<Observable<List<Jolt>>> joltsProvider) {  
      return new JoltsViewMembersInjector(superInjector, joltsProvider);
  }
}
