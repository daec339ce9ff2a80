/*
 * Provides the Connections held by an ActivityTabsFactory, which is null when that factory was
 * built without a request list. Each get returns the same stored object.
 */
package cool.peach.feat.activitytabs;

import cool.peach.model.Connections;

import dagger.internal.Factory;

public final class ConnectionsFactory implements Factory<Connections> {
  private final ActivityTabsFactory factory;

  public ConnectionsFactory(ActivityTabsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Connections get() {
    return factory.getConnections();
  }

  public static Factory<Connections> create(ActivityTabsFactory factory) {
    return new ConnectionsFactory(factory);
  }
}
