package cool.peach.feat.explore;

/**
 * Holds membersInjector and provider fields typed on ExploreAdapter.
 */
public final class ExploreAdapterBindings {
	public a.b_2<ExploreView.ExploreAdapter> membersInjector;
	public javax.a.a_2<ExploreView.ExploreAdapter> provider;
}
