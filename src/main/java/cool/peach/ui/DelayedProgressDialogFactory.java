package cool.peach.ui;

public final class DelayedProgressDialogFactory implements a.a.b_2<DelayedProgressDialog> {
  private final a.b_2<DelayedProgressDialog> membersInjector;

  public DelayedProgressDialogFactory(
      a.b_2<DelayedProgressDialog> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DelayedProgressDialog b() {
    DelayedProgressDialog instance = new DelayedProgressDialog();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<DelayedProgressDialog> create(
      a.b_2<DelayedProgressDialog> membersInjector) {
    return new DelayedProgressDialogFactory(membersInjector);
  }
}
