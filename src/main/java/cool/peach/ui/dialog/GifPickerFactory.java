/*
 * Dagger factory for GifPicker: each get or create makes a new GifPicker and has the members
 * injector set its context and requestManager before returning it.
 */
package cool.peach.ui.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class GifPickerFactory implements Factory<GifPicker>
{
  private final MembersInjector<GifPicker> memberInjector;

  @Override public GifPicker get()
  {
    return create();
  }

  public GifPickerFactory(MembersInjector<GifPicker> memberInjector) {
    assert memberInjector != null;
    this.memberInjector = memberInjector;
  }

  public GifPicker create() {
    GifPicker instance = new GifPicker();
    memberInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GifPicker> newFactory(MembersInjector<GifPicker> memberInjector)
  {
    return new GifPickerFactory(memberInjector);
  }
}
