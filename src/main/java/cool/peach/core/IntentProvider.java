/*
 * Supplies the intent that started the activity, read from the delegate on each call.
 */
package cool.peach.core;

import android.content.Intent;
import dagger.internal.Factory;

public final class IntentProvider implements Factory<Intent> {
  private final ActivityDelegate delegate;

  public IntentProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public Intent get() {
    return provide();
  }

  public Intent provide() {
    // Whatever getIntent returns, null included, is passed on unchecked.
    return delegate.getIntent();
  }

  public static Factory<Intent> create(ActivityDelegate delegate) {
    return new IntentProvider(delegate);
  }
}
