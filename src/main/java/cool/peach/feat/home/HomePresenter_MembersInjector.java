/*
 * Fills every injected field of a HomePresenter from its own provider, after first running the
 * base Presenter injector. Each field is pulled from its provider at injection time. Some
 * providers are named differently from the fields they fill, and dialogsProvider fills two fields.
 * A presenter must go through injectMembers before onAttachView, which reads these fields
 * directly.
 */
package cool.peach.feat.home;

import android.app.Activity;
import android.content.Intent;

import javax.inject.Provider;

import dagger.MembersInjector;
import cool.peach.core.Presenter;
import cool.peach.feat.camera.CameraApi;
import cool.peach.inject.PeachApi;
import cool.peach.media.PrefValue;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final MembersInjector<Presenter<HomeView>> baseInjector;
  private final Provider<Scheduler> refreshTriggerProvider;
  private final Provider<Observable<AuthToken>> authObservableProvider;
  private final Provider<HomeService> serviceProvider;
  private final Provider<PeachApi> connectionRepositoryProvider;
  private final Provider<PublishSubject<CharSequence>> messageNotifierProvider;
  /**
   * Serves both confirmDialog and wallpaperDialog; get() is called once for each.
   */
  private final Provider<PromptFactory> dialogsProvider;
  private final Provider<Observable<Stream>> streamSourceProvider;
  private final Provider<Observer<Stream>> streamRelayProvider;
  private final Provider<Observable<Void>> connectionRefreshesProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<Intent> intentProvider;
  private final Provider<Observer<Connections.Response>> connectionsRelayProvider;
  private final Provider<MixpanelTracker> sessionStoreProvider;
  private final Provider<PrefValue<String>> wallpaperPreferenceProvider;
  private final Provider<CameraApi> imagePickerProvider;

  /**
   * Keeps the base injector and one provider for each field; no provider is called until
   * injectMembers runs.
   */
  public HomePresenter_MembersInjector(
      MembersInjector<Presenter<HomeView>> baseInjector,
      Provider<Scheduler> refreshTriggerProvider,
      Provider<Observable<AuthToken>> authObservableProvider,
      Provider<HomeService> serviceProvider,
      Provider<PeachApi> connectionRepositoryProvider,
      Provider<PublishSubject<CharSequence>> messageNotifierProvider,
      Provider<PromptFactory> dialogsProvider,
      Provider<Observable<Stream>> streamSourceProvider,
      Provider<Observer<Stream>> streamRelayProvider,
      Provider<Observable<Void>> connectionRefreshesProvider,
      Provider<Activity> activityProvider,
      Provider<Intent> intentProvider,
      Provider<Observer<Connections.Response>> connectionsRelayProvider,
      Provider<MixpanelTracker> sessionStoreProvider,
      Provider<PrefValue<String>> wallpaperPreferenceProvider,
      Provider<CameraApi> imagePickerProvider) {
    // Each assert only checks for null when the JVM has assertions enabled; otherwise a null
    // provider is stored and fails later, inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert refreshTriggerProvider != null;
    this.refreshTriggerProvider = refreshTriggerProvider;
    assert authObservableProvider != null;
    this.authObservableProvider = authObservableProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert connectionRepositoryProvider != null;
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    assert messageNotifierProvider != null;
    this.messageNotifierProvider = messageNotifierProvider;
    assert dialogsProvider != null;
    this.dialogsProvider = dialogsProvider;
    assert streamSourceProvider != null;
    this.streamSourceProvider = streamSourceProvider;
    assert streamRelayProvider != null;
    this.streamRelayProvider = streamRelayProvider;
    assert connectionRefreshesProvider != null;
    this.connectionRefreshesProvider = connectionRefreshesProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
    assert connectionsRelayProvider != null;
    this.connectionsRelayProvider = connectionsRelayProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
    assert wallpaperPreferenceProvider != null;
    this.wallpaperPreferenceProvider = wallpaperPreferenceProvider;
    assert imagePickerProvider != null;
    this.imagePickerProvider = imagePickerProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so Presenter's own fields are set before the home-specific
    // ones.
    baseInjector.injectMembers(instance);
    instance.refreshTrigger = refreshTriggerProvider.get();
    instance.authObservable = authObservableProvider.get();
    // serviceProvider fills the homeService field, which cancelRequest uses for the DELETE call.
    instance.homeService = serviceProvider.get();
    instance.connectionRepository = connectionRepositoryProvider.get();
    instance.messageNotifier = messageNotifierProvider.get();
    // The first dialogsProvider call fills confirmDialog, used by confirmCancel. The second,
    // further down, fills wallpaperDialog. Whether both get the same object depends on the
    // provider.
    instance.confirmDialog = dialogsProvider.get();
    instance.streamSource = streamSourceProvider.get();
    instance.streamRelay = streamRelayProvider.get();
    instance.connectionRefreshes = connectionRefreshesProvider.get();
    // The activity and intent are read once here, so onAttachView inspects the intent held at
    // injection time, while onPrepareIntent receives later intents as an argument.
    instance.activity = activityProvider.get();
    instance.intent = intentProvider.get();
    instance.connectionsRelay = connectionsRelayProvider.get();
    instance.sessionStore = sessionStoreProvider.get();
    instance.wallpaperPreference = wallpaperPreferenceProvider.get();
    instance.wallpaperDialog = dialogsProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  /**
   * Static factory that passes every argument straight to the constructor, in the same order.
   */
  public static MembersInjector<HomePresenter> create(
      MembersInjector<Presenter<HomeView>> baseInjector,
      Provider<Scheduler> refreshTriggerProvider,
      Provider<Observable<AuthToken>> authObservableProvider,
      Provider<HomeService> serviceProvider,
      Provider<PeachApi> connectionRepositoryProvider,
      Provider<PublishSubject<CharSequence>> messageNotifierProvider,
      Provider<PromptFactory> dialogsProvider,
      Provider<Observable<Stream>> streamSourceProvider,
      Provider<Observer<Stream>> streamRelayProvider,
      Provider<Observable<Void>> connectionRefreshesProvider,
      Provider<Activity> activityProvider,
      Provider<Intent> intentProvider,
      Provider<Observer<Connections.Response>> connectionsRelayProvider,
      Provider<MixpanelTracker> sessionStoreProvider,
      Provider<PrefValue<String>> wallpaperPreferenceProvider,
      Provider<CameraApi> imagePickerProvider) {
    return new HomePresenter_MembersInjector(
        baseInjector,
        refreshTriggerProvider,
        authObservableProvider,
        serviceProvider,
        connectionRepositoryProvider,
        messageNotifierProvider,
        dialogsProvider,
        streamSourceProvider,
        streamRelayProvider,
        connectionRefreshesProvider,
        activityProvider,
        intentProvider,
        connectionsRelayProvider,
        sessionStoreProvider,
        wallpaperPreferenceProvider,
        imagePickerProvider);
  }
}
