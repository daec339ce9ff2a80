/*
 * Dagger factory for TextPicker: get and create each build a new TextPicker and have the members
 * injector set its context and requestManager before returning it.
 */
package cool.peach.ui.dialog;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TextPickerFactory implements Factory<TextPicker>
{
  private final MembersInjector<TextPicker> memberInjector;

  @Override public TextPicker get()
  {
    return create();
  }

  public TextPickerFactory(MembersInjector<TextPicker> memberInjector) {
    assert memberInjector != null;
    this.memberInjector = memberInjector;
  }

  public TextPicker create() {
    TextPicker instance = new TextPicker();
    memberInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TextPicker> newFactory(MembersInjector<TextPicker> memberInjector)
  {
    return new TextPickerFactory(memberInjector);
  }
}
