package cool.peach.feat.stream;

import cool.peach.model.Stream;

/**
 * Provides the factory's stream and rejects a null stream with NullPointerException instead of
 * injecting it.
 */
public final class StreamModelFactory implements a.a.b_2<Stream> {
  private final StreamFactory factory;

  public StreamModelFactory(StreamFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override 
  public Stream b() {
    Stream result = factory.getStream();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a.a.b_2<Stream> create(StreamFactory factory) {  
      return new StreamModelFactory(factory);
  }
}
