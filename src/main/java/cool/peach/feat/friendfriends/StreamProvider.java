/*
 * Hands out the factory's stored stream. Unlike the sibling providers it has no null check, so a
 * factory built from flags alone yields null.
 */
package cool.peach.feat.friendfriends;

import cool.peach.model.Stream;
import dagger.internal.Factory;

public final class StreamProvider implements Factory<Stream> {
  private final FFFactory factory;

  public StreamProvider(FFFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Stream get() {
    return factory.getStream();
  }

  public static Factory<Stream> create(FFFactory factory) {
    return new StreamProvider(factory);
  }
}
