/*
 * Supplies the AtomicReference<String> returned by the AuthManager's getStreamIdRef, throwing
 * NullPointerException if it is null.
 */
package cool.peach.inject;

import dagger.internal.Factory;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceFactory implements Factory<AtomicReference<String>> {
  private final AuthManager module;

  public ReferenceFactory(AuthManager module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AtomicReference<String> get() {
    return provide();
  }

  public AtomicReference<String> provide() {
    // The returned object is handed out directly, so if the module returns one instance, all
    // holders share it and see each other's set() calls.
    AtomicReference<String> reference = module.getStreamIdRef();
    if (reference == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return reference;
  }

  public static Factory<AtomicReference<String>> create(AuthManager module) {
    return new ReferenceFactory(module);
  }
}
