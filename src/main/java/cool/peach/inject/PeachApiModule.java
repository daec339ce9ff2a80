package cool.peach.inject;

import cool.peach.feat.change.ChangeService;

import retrofit2.Retrofit;

/**
 * Provides the app's Retrofit services that live outside a feature module: the main
 * {@link PeachApi} and the profile-field {@link ChangeService}.
 */
public class PeachApiModule {

    PeachApi providePeachApi(Retrofit retrofit) {
        return retrofit.create(PeachApi.class);
    }

    ChangeService provideChangeService(Retrofit retrofit) {
        return retrofit.create(ChangeService.class);
    }
}
