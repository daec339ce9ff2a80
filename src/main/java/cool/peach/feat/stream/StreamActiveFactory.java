/*
 * Supplies the Boolean from StreamFactory.isActive() for injection. That value is true for modes 1
 * and 2 and false for modes 0 and 3.
 */
package cool.peach.feat.stream;

import dagger.internal.Factory;

public final class StreamActiveFactory implements Factory<Boolean> {
  private final StreamFactory factory;

  public StreamActiveFactory(StreamFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override 
  public Boolean get() {
    Boolean result = factory.isActive();
    // isActive returns a primitive boolean, so the autoboxed result is never null and this check
    // cannot fire.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Boolean> create(StreamFactory factory) {  
      return new StreamActiveFactory(factory);
  }
}
