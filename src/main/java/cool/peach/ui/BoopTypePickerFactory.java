package cool.peach.ui;

public final class BoopTypePickerFactory implements a.a.b_2<BoopTypePicker> {
  private final a.b_2<BoopTypePicker> membersInjector;

  public BoopTypePickerFactory(a.b_2<BoopTypePicker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BoopTypePicker b() {
    BoopTypePicker instance = new BoopTypePicker();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<BoopTypePicker> create(a.b_2<BoopTypePicker> membersInjector) {
    return new BoopTypePickerFactory(membersInjector);
  }
}
