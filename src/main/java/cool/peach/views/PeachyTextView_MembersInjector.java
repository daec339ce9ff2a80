package cool.peach.views;

import android.widget.TextView;

import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;

/**
 * Fills PeachyTextView's fields after running the TextView injector.
 */
public final class PeachyTextView_MembersInjector implements a.b_2<PeachyTextView> {

  private final a.b_2<TextView> textViewInjector;

  private final javax.a.a_2<e.a_2<AuthToken>> configProvider;

  private final javax.a.a_2<MixpanelTracker> preferencesProvider;

  public PeachyTextView_MembersInjector(a.b_2<TextView> textViewInjector,
      javax.a.a_2<e.a_2<AuthToken>> configProvider,
      javax.a.a_2<MixpanelTracker> preferencesProvider) {
    // These asserts run only with assertions enabled; otherwise null providers go unchecked.
    assert textViewInjector != null;
    this.textViewInjector = textViewInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public void a(PeachyTextView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first. currentUser takes configProvider's value and sessionManager
    // takes preferencesProvider's, on every call.
    textViewInjector.a(instance);
    instance.currentUser = configProvider.b();
    instance.sessionManager = preferencesProvider.b();
  }

  public static a.b_2<PeachyTextView> create(a.b_2<TextView> textViewInjector,
      javax.a.a_2<e.a_2<AuthToken>> configProvider,
      javax.a.a_2<MixpanelTracker> preferencesProvider) {
    return new PeachyTextView_MembersInjector(textViewInjector, configProvider, preferencesProvider);
  }
}
