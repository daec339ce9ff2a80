/*
 * Fills the package-private dependency fields of AvatarAndDisplayNamePresenter from providers.
 * injectMembers first runs the injector for the base Presenter, then calls each provider's get()
 * and assigns the result to a field. Several provider names differ from the fields they feed:
 * uploadApiProvider fills avatarApi, uploadObservableProvider fills sessionObservable and
 * uploaderProvider fills streamValidator. When changing the wiring, follow the assignments rather
 * than the names.
 */
package cool.peach.feat.register;

import cool.peach.core.Presenter;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.change.ChangeService;
import cool.peach.inject.PeachApi;
import cool.peach.media.ImageResizer;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class AvatarAndDisplayNamePresenterMembersInjector implements MembersInjector<AvatarAndDisplayNamePresenter> {
    private final MembersInjector<Presenter<AvatarAndDisplayNameStepView>> parentInjector;
    private final Provider<CameraApi> routerProvider;
    private final Provider<ImageResizer> uploadApiProvider;
    private final Provider<Observable<AuthToken>> uploadObservableProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<PeachApi> streamRepositoryProvider;
    private final Provider<ChangeService> uploaderProvider;
    private final Provider<PublishSubject<CharSequence>> errorRelayProvider;
    private final Provider<Observer<Stream>> profileUpdatesProvider;

    public AvatarAndDisplayNamePresenterMembersInjector(MembersInjector<Presenter<AvatarAndDisplayNameStepView>> parentInjector, Provider<CameraApi> routerProvider, Provider<ImageResizer> uploadApiProvider, Provider<Observable<AuthToken>> uploadObservableProvider, Provider<Scheduler> schedulerProvider, Provider<PeachApi> streamRepositoryProvider, Provider<ChangeService> uploaderProvider, Provider<PublishSubject<CharSequence>> errorRelayProvider, Provider<Observer<Stream>> profileUpdatesProvider) {  
        // These asserts run only with JVM assertions enabled; otherwise a null provider surfaces
        // later as a NullPointerException inside injectMembers.
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert uploadApiProvider != null;
        this.uploadApiProvider = uploadApiProvider;
        assert uploadObservableProvider != null;
        this.uploadObservableProvider = uploadObservableProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert streamRepositoryProvider != null;
        this.streamRepositoryProvider = streamRepositoryProvider;
        assert uploaderProvider != null;
        this.uploaderProvider = uploaderProvider;
        assert errorRelayProvider != null;
        this.errorRelayProvider = errorRelayProvider;
        assert profileUpdatesProvider != null;
        this.profileUpdatesProvider = profileUpdatesProvider;
    }

    @Override
    public void injectMembers(AvatarAndDisplayNamePresenter instance) {  
        // A null instance is rejected up front, so the error names the cause instead of failing
        // partway through assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base Presenter fields are injected before this class's fields.
        parentInjector.injectMembers(instance);
        // get() is called on every injection; whether two presenters share one instance depends on
        // how each provider is scoped.
        instance.avatarRouter = routerProvider.get();
        instance.avatarApi = uploadApiProvider.get();
        instance.sessionObservable = uploadObservableProvider.get();
        instance.scheduler = schedulerProvider.get();
        instance.streamRepository = streamRepositoryProvider.get();
        instance.streamValidator = uploaderProvider.get();
        instance.errorRelay = errorRelayProvider.get();
        // locationPicks and avatarUrlRelay keep their field initializers and uploadSubscription
        // stays null, since none of them is assigned here.
        instance.profileUpdates = profileUpdatesProvider.get();
    }

    /**
     * Static entry point; its argument order must match the constructor's, because several
     * providers share the same type.
     */
    public static MembersInjector<AvatarAndDisplayNamePresenter> create(MembersInjector<Presenter<AvatarAndDisplayNameStepView>> parentInjector, Provider<CameraApi> routerProvider, Provider<ImageResizer> uploadApiProvider, Provider<Observable<AuthToken>> uploadObservableProvider, Provider<Scheduler> schedulerProvider, Provider<PeachApi> streamRepositoryProvider, Provider<ChangeService> uploaderProvider, Provider<PublishSubject<CharSequence>> errorRelayProvider, Provider<Observer<Stream>> profileUpdatesProvider) {  
        return new AvatarAndDisplayNamePresenterMembersInjector(parentInjector, routerProvider, uploadApiProvider, uploadObservableProvider, schedulerProvider, streamRepositoryProvider, uploaderProvider, errorRelayProvider, profileUpdatesProvider);
    }
}
