/*
 * Supplies the Boolean from StreamFactory.isShareMode(), which is true only for mode 2.
 */
package cool.peach.feat.stream;

import dagger.internal.Factory;

public final class StreamModeFactory implements Factory<Boolean> {
  private final StreamFactory factory;

  public StreamModeFactory(StreamFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override 
  public Boolean get() {
    Boolean result = factory.isShareMode();
    // The value comes from a primitive boolean, so it is never null here.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Boolean> create(StreamFactory factory) {  
      return new StreamModeFactory(factory);
  }
}
