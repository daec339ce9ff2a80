/*
 * Provides the tab position stored in an ActivityTabsFactory as an Integer, read from the factory
 * on each get.
 */
package cool.peach.feat.activitytabs;

import dagger.internal.Factory;

public final class TabPositionFactory implements Factory<Integer> {
  private final ActivityTabsFactory factory;

  public TabPositionFactory(ActivityTabsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Integer get() {
    // The position is boxed and passed through unchanged, with no range check against the pager's
    // page count.
    Integer tabPosition = factory.getTabPosition();
    if (tabPosition == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return tabPosition;
  }

  public static Factory<Integer> create(ActivityTabsFactory factory) {
    return new TabPositionFactory(factory);
  }
}
