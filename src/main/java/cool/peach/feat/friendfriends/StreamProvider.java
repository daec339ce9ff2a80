package cool.peach.feat.friendfriends;

import cool.peach.model.Stream;

/**
 * Returns the stream unchecked, so factories made from flags alone yield null.
 */
public final class StreamProvider implements a.a.b_2<Stream> {
  private final FFFactory factory;

  public StreamProvider(FFFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Stream b() {
    return factory.getStream();
  }

  public static a.a.b_2<Stream> create(FFFactory factory) {
    return new StreamProvider(factory);
  }
}
