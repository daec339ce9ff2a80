/*
 * Supplies explore adapters. Each get builds a new adapter with its no-argument constructor and
 * runs the given members injector on it before returning. Injected fields are therefore filled
 * before any caller receives the adapter.
 */
package cool.peach.feat.explore;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ExploreAdapterFactory implements Factory<ExploreView.ExploreAdapter> {
  private final MembersInjector<ExploreView.ExploreAdapter> membersInjector;

  public ExploreAdapterFactory(MembersInjector<ExploreView.ExploreAdapter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ExploreView.ExploreAdapter get() {  
    ExploreView.ExploreAdapter adapter = new ExploreView.ExploreAdapter();
    membersInjector.injectMembers(adapter);
    return adapter;
  }

  public static Factory<ExploreView.ExploreAdapter> create(MembersInjector<ExploreView.ExploreAdapter> membersInjector) {  
    return new ExploreAdapterFactory(membersInjector);
  }
}
