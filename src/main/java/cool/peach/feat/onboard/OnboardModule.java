/*
 * Builds the LoginService implementation from a Retrofit instance.
 */
package cool.peach.feat.onboard;

import retrofit2.Retrofit;

public class OnboardModule {
  LoginService provideLoginService(Retrofit retrofit) {
    return retrofit.create(LoginService.class);
  }
}
