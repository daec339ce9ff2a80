/*
 * Holds the explore adapter's members injector and provider as public fields.
 */
package cool.peach.feat.explore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExploreAdapterBindings {
	public MembersInjector<ExploreView.ExploreAdapter> adapterMembersInjector;
	public Provider<ExploreView.ExploreAdapter> adapterProvider;
}
