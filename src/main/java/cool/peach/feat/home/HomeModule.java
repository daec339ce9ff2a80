/*
 * Supplies HomeService by having Retrofit build an implementation of that interface.
 */
package cool.peach.feat.home;

import retrofit2.Retrofit;

public class HomeModule {
    HomeService provideHomeService(Retrofit retrofit) {
        return retrofit.create(HomeService.class);
    }
}
