/*
 * ClientConfigurer that leaves the given builder unchanged.
 */
package cool.peach.media;

import okhttp3.OkHttpClient;

public class NoopClientConfigurer implements ClientConfigurer {
  @Override
  public void configure(final OkHttpClient.Builder builder) {
    // noop
  }
}
