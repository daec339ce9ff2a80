/*
 * Supplies the factory's enabled flag as a Boolean. The flag is true only when set through the
 * two-argument Chat constructor or restored from a Parcel. isEnabled returns a boxed primitive, so
 * the value here is never null.
 */
package cool.peach.feat.chat.stream;

import dagger.internal.Factory;

public final class ProvideStreamingFlagFactory implements Factory<Boolean> {
  private final ChatStreamFactory factory;

  public ProvideStreamingFlagFactory(ChatStreamFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Boolean get() {
    Boolean provided = factory.isEnabled();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Boolean> create(ChatStreamFactory factory) {
    return new ProvideStreamingFlagFactory(factory);
  }
}
