package cool.peach.feat.requests;

import cool.peach.core.Presenter;
import cool.peach.inject.PeachApi;
import cool.peach.model.Connections;
import cool.peach.util.MixpanelTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class RequestsPresenter_MembersInjector implements MembersInjector<RequestsPresenter> {
  private final MembersInjector<Presenter<RequestsView>> supertypeInjector;
  private final Provider<Connections> connectionsProvider;
  private final Provider<PeachApi> apiProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<PublishSubject<CharSequence>> messagesProvider;
  private final Provider<Observer<Void>> followSignalProvider;
  private final Provider<Observer<Connections.Response>> connectionsRelayProvider;
  private final Provider<MixpanelTracker> trackerProvider;

  public RequestsPresenter_MembersInjector(MembersInjector<Presenter<RequestsView>> supertypeInjector,
      Provider<Connections> connectionsProvider, Provider<PeachApi> apiProvider,
      Provider<Scheduler> schedulerProvider, Provider<PublishSubject<CharSequence>> messagesProvider,
      Provider<Observer<Void>> followSignalProvider,
      Provider<Observer<Connections.Response>> connectionsRelayProvider,
      Provider<MixpanelTracker> trackerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert connectionsProvider != null;
    this.connectionsProvider = connectionsProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert messagesProvider != null;
    this.messagesProvider = messagesProvider;
    assert followSignalProvider != null;
    this.followSignalProvider = followSignalProvider;
    assert connectionsRelayProvider != null;
    this.connectionsRelayProvider = connectionsRelayProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(RequestsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // May be null; the presenter then loads the connections on attach.
    instance.connections = connectionsProvider.get();
    instance.api = apiProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.messages = messagesProvider.get();
    instance.followSignal = followSignalProvider.get();
    instance.connectionsRelay = connectionsRelayProvider.get();
    instance.tracker = trackerProvider.get();
  }

  public static MembersInjector<RequestsPresenter> create(
      MembersInjector<Presenter<RequestsView>> supertypeInjector,
      Provider<Connections> connectionsProvider, Provider<PeachApi> apiProvider,
      Provider<Scheduler> schedulerProvider, Provider<PublishSubject<CharSequence>> messagesProvider,
      Provider<Observer<Void>> followSignalProvider,
      Provider<Observer<Connections.Response>> connectionsRelayProvider,
      Provider<MixpanelTracker> trackerProvider) {
    return new RequestsPresenter_MembersInjector(supertypeInjector, connectionsProvider, apiProvider,
        schedulerProvider, messagesProvider, followSignalProvider, connectionsRelayProvider,
        trackerProvider);
  }
}
