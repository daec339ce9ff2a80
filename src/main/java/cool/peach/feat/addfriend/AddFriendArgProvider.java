/*
 * Supplies the username held by an AddFriendFactory as an injectable String, asking the factory
 * again on each get() call.
 */
package cool.peach.feat.addfriend;

import dagger.internal.Factory;

public final class AddFriendArgProvider implements Factory<String> {
  private final AddFriendFactory factory;

  public AddFriendArgProvider(AddFriendFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public String get() {
    return factory.getUsername();
  }

  public static Factory<String> create(AddFriendFactory factory) {
    return new AddFriendArgProvider(factory);
  }
}
