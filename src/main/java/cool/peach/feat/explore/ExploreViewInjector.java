/*
 * Fills an explore view's fields. Inherited paginating-view fields are filled first, then the
 * adapter is set from its provider. ExploreView calls this on itself during onFinishInflate and
 * needs adapter set before handing it to the recycler.
 */
package cool.peach.feat.explore;

import cool.peach.model.Connections;
import cool.peach.ui.BasePaginatingView;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExploreViewInjector implements MembersInjector<ExploreView> {
  private final MembersInjector<BasePaginatingView<Connections.Response>> superMembersInjector;

  private final Provider<ExploreView.ExploreAdapter> adapterProvider;

  public ExploreViewInjector(
      MembersInjector<BasePaginatingView<Connections.Response>> superMembersInjector,
      Provider<ExploreView.ExploreAdapter> adapterProvider) {  
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ExploreView instance) {  
    // Rejects null before touching either collaborator.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // A new get per view; if the provider returns new adapters, each view gets its own adapter and
    // its own click subject.
    instance.adapter = adapterProvider.get();
  }

  public static MembersInjector<ExploreView> create(
      MembersInjector<BasePaginatingView<Connections.Response>> superMembersInjector,
      Provider<ExploreView.ExploreAdapter> adapterProvider) {  
    return new ExploreViewInjector(superMembersInjector, adapterProvider);
  }
}
