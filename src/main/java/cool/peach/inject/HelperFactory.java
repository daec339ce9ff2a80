/*
 * Supplies the ClientConfigurer from HelperModule, which picks a redirecting configurer when a
 * server override parses as a URL, and a no-op one otherwise.
 */
package cool.peach.inject;

import cool.peach.media.ClientConfigurer;
import dagger.internal.Factory;

/**
 * Provides HelperModule.provideClientConfigurer: how the shared OkHttp client is configured.
 */
public final class HelperFactory implements Factory<ClientConfigurer> {
  private final HelperModule module;

  public HelperFactory(HelperModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ClientConfigurer get() {
    // The module reads the override on each call, so each get decides afresh.
    ClientConfigurer provided = module.provideClientConfigurer();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ClientConfigurer> create(HelperModule module) {
    return new HelperFactory(module);
  }
}
