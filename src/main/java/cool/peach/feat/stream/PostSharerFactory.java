/*
 * Builds a PostSharer from the provided Activity, then fills its api and scheduler fields through
 * the members injector, so each returned instance has both set. Each get() makes a new instance.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PostSharerFactory implements Factory<PostSharer> {
  private final MembersInjector<PostSharer> membersInjector;
  private final Provider<Activity> contextProvider;

  public PostSharerFactory(MembersInjector<PostSharer> membersInjector, Provider<Activity> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PostSharer get() {
    PostSharer instance = new PostSharer(contextProvider.get());
    // Injection runs after construction because api and scheduler are plain fields, not
    // constructor parameters.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostSharer> create(MembersInjector<PostSharer> membersInjector, Provider<Activity> contextProvider) {  
      return new PostSharerFactory(membersInjector, contextProvider);
  }
}
