/*
 * Creates BoopTypePicker instances for dependency injection. Each get call builds a new instance
 * through the package-private constructor and has the members injector fill its activity and
 * blaster fields before returning it.
 */
package cool.peach.ui;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BoopTypePickerFactory implements Factory<BoopTypePicker> {
  private final MembersInjector<BoopTypePicker> membersInjector;

  public BoopTypePickerFactory(MembersInjector<BoopTypePicker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BoopTypePicker get() {
    BoopTypePicker instance = new BoopTypePicker();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BoopTypePicker> create(MembersInjector<BoopTypePicker> membersInjector) {
    return new BoopTypePickerFactory(membersInjector);
  }
}
