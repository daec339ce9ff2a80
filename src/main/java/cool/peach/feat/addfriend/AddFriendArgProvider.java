package cool.peach.feat.addfriend;

/**
 * Supplies the username held by the factory. The value is null when the factory was built without
 * one.
 */
public final class AddFriendArgProvider implements a.a.b_2<String> {
  private final AddFriendFactory factory;

  public AddFriendArgProvider(AddFriendFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public String b() {
    String provided = factory.getUsername();
    return provided;
  }

  public static a.a.b_2<String> create(AddFriendFactory factory) {
    return new AddFriendArgProvider(factory);
  }
}
