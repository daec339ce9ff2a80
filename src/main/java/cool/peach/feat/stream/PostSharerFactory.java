package cool.peach.feat.stream;

import android.app.Activity;

/**
 * Builds a PostSharer from the provided Activity and then injects it. api and scheduler are unset
 * until the members injector runs.
 */
public final class PostSharerFactory implements a.a.b_2<PostSharer> {
  private final a.b_2<PostSharer> membersInjector;
  private final javax.a.a_2<Activity> contextProvider;

  public PostSharerFactory(a.b_2<PostSharer> membersInjector, javax.a.a_2<Activity> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public PostSharer b() {
    PostSharer instance = new PostSharer(contextProvider.b());
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<PostSharer> create(a.b_2<PostSharer> membersInjector, javax.a.a_2<Activity> contextProvider) {  
      return new PostSharerFactory(membersInjector, contextProvider);
  }
}
