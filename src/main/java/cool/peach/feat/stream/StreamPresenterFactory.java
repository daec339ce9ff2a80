package cool.peach.feat.stream;

/**
 * Creates StreamPresenter with its no-arg constructor, then injects every field. No field is set
 * before the injector runs.
 */
public final class StreamPresenterFactory implements a.a.b_2<StreamPresenter> {
  private final a.b_2<StreamPresenter> membersInjector;

  public StreamPresenterFactory(a.b_2<StreamPresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override 
  public StreamPresenter b() {
    StreamPresenter instance = new StreamPresenter();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<StreamPresenter> create(a.b_2<StreamPresenter> membersInjector) {  
      return new StreamPresenterFactory(membersInjector);
  }
}
