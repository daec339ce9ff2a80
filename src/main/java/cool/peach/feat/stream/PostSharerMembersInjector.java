package cool.peach.feat.stream;

import cool.peach.inject.PeachApi;

/**
 * Fills PostSharer's api and scheduler fields after construction.
 */
public final class PostSharerMembersInjector implements a.b_2<PostSharer> {
  private final javax.a.a_2<PeachApi> apiProvider;
  private final javax.a.a_2<e.d_2> schedulerProvider;

  public PostSharerMembersInjector(javax.a.a_2<PeachApi> apiProvider, javax.a.a_2<e.d_2> schedulerProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override 
  public void a(PostSharer instance) {  
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are queried again on every injection.
    instance.api = apiProvider.b();
    instance.scheduler = schedulerProvider.b();
  }

  public static a.b_2<PostSharer> create(javax.a.a_2<PeachApi> apiProvider, javax.a.a_2<e.d_2> schedulerProvider) {  
      return new PostSharerMembersInjector(apiProvider, schedulerProvider);
  }
}
