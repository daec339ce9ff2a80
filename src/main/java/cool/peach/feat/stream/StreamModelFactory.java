/*
 * Supplies the Stream held by a StreamFactory for injection, returning the same object on each
 * call.
 */
package cool.peach.feat.stream;

import cool.peach.model.Stream;
import dagger.internal.Factory;

public final class StreamModelFactory implements Factory<Stream> {
  private final StreamFactory factory;

  public StreamModelFactory(StreamFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override 
  public Stream get() {
    Stream result = factory.getStream();
    // The stream field is public and can be set to null; in that case this fails here rather than
    // in the code that receives the stream.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Stream> create(StreamFactory factory) {  
      return new StreamModelFactory(factory);
  }
}
