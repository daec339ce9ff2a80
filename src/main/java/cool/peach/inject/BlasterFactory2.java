/*
 * Supplies the Blaster made by NetworkModule.provideBlaster, which takes no inputs. Each get()
 * calls the module again and throws NullPointerException if it returns null.
 */
package cool.peach.inject;

import blaster.Blaster;

import dagger.internal.Factory;

public final class BlasterFactory2 implements Factory<Blaster> {
  private final NetworkModule module;

  public BlasterFactory2(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Blaster get() {
    Blaster provided = module.provideBlaster();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Blaster> create(NetworkModule module) {
    return new BlasterFactory2(module);
  }
}
