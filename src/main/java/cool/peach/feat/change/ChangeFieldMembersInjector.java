package cool.peach.feat.change;

import cool.peach.model.Stream;

/**
 * Fills the injectable fields of ChangeFieldPresenter, which are package-private so this class can
 * assign them.
 */
public final class ChangeFieldMembersInjector implements a.b_2<ChangeFieldPresenter> {
  private final a.b_2<cool.peach.core.Presenter<cool.peach.feat.register.PromptView>> baseInjector;
  private final javax.a.a_2<e.d_2> validatorProvider;
  private final javax.a.a_2<ChangeService> apiProvider;
  private final javax.a.a_2<e.i.b_2<CharSequence>> nameSubjectProvider;
  private final javax.a.a_2<e.a_2<cool.peach.util.AuthToken>> userObservableProvider;
  private final javax.a.a_2<e.b_2<Stream>> streamSubjectProvider;

  public ChangeFieldMembersInjector(
      a.b_2<cool.peach.core.Presenter<cool.peach.feat.register.PromptView>> baseInjector,
      javax.a.a_2<e.d_2> validatorProvider,
      javax.a.a_2<ChangeService> apiProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> nameSubjectProvider,
      javax.a.a_2<e.a_2<cool.peach.util.AuthToken>> userObservableProvider,
      javax.a.a_2<e.b_2<Stream>> streamSubjectProvider) {  
    // These asserts only run with assertions enabled. Otherwise a null provider surfaces only when
    // injection uses it.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert nameSubjectProvider != null;
    this.nameSubjectProvider = nameSubjectProvider;
    assert userObservableProvider != null;
    this.userObservableProvider = userObservableProvider;
    assert streamSubjectProvider != null;
    this.streamSubjectProvider = streamSubjectProvider;
  }

  @Override
  public void a(ChangeFieldPresenter instance) {
    // A null instance fails here with a message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first so the Presenter part is set before this class's fields.
    baseInjector.a(instance);
    // Each provider is asked once per injected instance.
    instance.validator = validatorProvider.b();
    instance.api = apiProvider.b();
    instance.nameSubject = nameSubjectProvider.b();
    instance.userObservable = userObservableProvider.b();
    instance.streamSubject = streamSubjectProvider.b();
  }

  /**
   * Passes its arguments straight to the constructor in the same order.
   */
  public static a.b_2<ChangeFieldPresenter> create(
      a.b_2<cool.peach.core.Presenter<cool.peach.feat.register.PromptView>> baseInjector,
      javax.a.a_2<e.d_2> validatorProvider,
      javax.a.a_2<ChangeService> apiProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> nameSubjectProvider,
      javax.a.a_2<e.a_2<cool.peach.util.AuthToken>> userObservableProvider,
      javax.a.a_2<e.b_2<Stream>> streamSubjectProvider) {  
      return new ChangeFieldMembersInjector(
          baseInjector, validatorProvider, apiProvider, nameSubjectProvider, userObservableProvider, streamSubjectProvider);
  }
}
