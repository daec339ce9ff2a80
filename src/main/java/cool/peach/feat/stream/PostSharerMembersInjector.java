/*
 * Fills PostSharer's package-private api and scheduler fields from providers; PostSharerFactory
 * calls it right after constructing the sharer. Without it, the fetch path of prepareShare has no
 * api or scheduler.
 */
package cool.peach.feat.stream;

import cool.peach.inject.PeachApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Scheduler;

public final class PostSharerMembersInjector implements MembersInjector<PostSharer> {
  private final Provider<PeachApi> apiProvider;
  private final Provider<Scheduler> schedulerProvider;

  public PostSharerMembersInjector(Provider<PeachApi> apiProvider, Provider<Scheduler> schedulerProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override 
  public void injectMembers(PostSharer instance) {  
    // A null instance fails immediately with an explicit message instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are read on every call, so whether instances share an api depends on how those
    // providers are scoped.
    instance.api = apiProvider.get();
    instance.scheduler = schedulerProvider.get();
  }

  public static MembersInjector<PostSharer> create(Provider<PeachApi> apiProvider, Provider<Scheduler> schedulerProvider) {  
      return new PostSharerMembersInjector(apiProvider, schedulerProvider);
  }
}
