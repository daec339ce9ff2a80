/*
 * Callback that gets an OkHttpClient.Builder to change its settings in place.
 */
package cool.peach.media;

import okhttp3.OkHttpClient;

public interface ClientConfigurer {
  void configure(final OkHttpClient.Builder builder);
}
