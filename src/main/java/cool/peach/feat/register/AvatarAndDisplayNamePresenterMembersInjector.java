package cool.peach.feat.register;

import cool.peach.core.Presenter;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.change.ChangeService;
import cool.peach.inject.PeachApi;
import cool.peach.media.ImageResizer;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;

/**
 * Fills the presenter's package-visible dependencies. Provider names differ from field names:
 * uploadObservableProvider feeds sessionObservable, uploaderProvider feeds streamValidator,
 * routerProvider feeds avatarRouter, uploadApiProvider feeds avatarApi.
 */
public final class AvatarAndDisplayNamePresenterMembersInjector implements a.b_2<AvatarAndDisplayNamePresenter> {
    private final a.b_2<Presenter<AvatarAndDisplayNameStepView>> parentInjector;
    private final javax.a.a_2<CameraApi> routerProvider;
    private final javax.a.a_2<ImageResizer> uploadApiProvider;
    private final javax.a.a_2<e.a_2<AuthToken>> uploadObservableProvider;
    private final javax.a.a_2<e.d_2> schedulerProvider;
    private final javax.a.a_2<PeachApi> streamRepositoryProvider;
    private final javax.a.a_2<ChangeService> uploaderProvider;
    private final javax.a.a_2<e.i.b_2<CharSequence>> errorRelayProvider;
    private final javax.a.a_2<e.b_2<Stream>> profileUpdatesProvider;

    /**
     * Every provider is required. The asserts catch a null only when assertions are enabled, so a
     * null otherwise surfaces at injection time.
     */
    public AvatarAndDisplayNamePresenterMembersInjector(a.b_2<Presenter<AvatarAndDisplayNameStepView>> parentInjector, javax.a.a_2<CameraApi> routerProvider, javax.a.a_2<ImageResizer> uploadApiProvider, javax.a.a_2<e.a_2<AuthToken>> uploadObservableProvider, javax.a.a_2<e.d_2> schedulerProvider, javax.a.a_2<PeachApi> streamRepositoryProvider, javax.a.a_2<ChangeService> uploaderProvider, javax.a.a_2<e.i.b_2<CharSequence>> errorRelayProvider, javax.a.a_2<e.b_2<Stream>> profileUpdatesProvider) {  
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
    public void a(AvatarAndDisplayNamePresenter instance) {  
        // Rejects a null target before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent injection first so Presenter's own fields are ready before the subclass fields.
        parentInjector.a(instance);
        instance.avatarRouter = routerProvider.b();
        instance.avatarApi = uploadApiProvider.b();
        instance.sessionObservable = uploadObservableProvider.b();
        instance.scheduler = schedulerProvider.b();
        instance.streamRepository = streamRepositoryProvider.b();
        instance.streamValidator = uploaderProvider.b();
        instance.errorRelay = errorRelayProvider.b();
        // locationPicks and avatarUrlRelay are not injected here; the presenter creates them in
        // its field initializers.
        instance.profileUpdates = profileUpdatesProvider.b();
    }

    public static a.b_2<AvatarAndDisplayNamePresenter> create(a.b_2<Presenter<AvatarAndDisplayNameStepView>> parentInjector, javax.a.a_2<CameraApi> routerProvider, javax.a.a_2<ImageResizer> uploadApiProvider, javax.a.a_2<e.a_2<AuthToken>> uploadObservableProvider, javax.a.a_2<e.d_2> schedulerProvider, javax.a.a_2<PeachApi> streamRepositoryProvider, javax.a.a_2<ChangeService> uploaderProvider, javax.a.a_2<e.i.b_2<CharSequence>> errorRelayProvider, javax.a.a_2<e.b_2<Stream>> profileUpdatesProvider) {  
        return new AvatarAndDisplayNamePresenterMembersInjector(parentInjector, routerProvider, uploadApiProvider, uploadObservableProvider, schedulerProvider, streamRepositoryProvider, uploaderProvider, errorRelayProvider, profileUpdatesProvider);
    }
}
