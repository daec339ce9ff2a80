/*
 * Dagger members injector for PeachyTextView. It first runs the injector for the TextView
 * supertype, then sets currentUser from configProvider and sessionManager from
 * preferencesProvider. Values are fetched from the providers on every injectMembers call, and
 * nothing is cached here.
 */
package cool.peach.views;

import android.widget.TextView;

import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

public final class PeachyTextView_MembersInjector implements MembersInjector<PeachyTextView> {

  private final MembersInjector<TextView> textViewInjector;

  private final Provider<Observable<AuthToken>> configProvider;

  private final Provider<MixpanelTracker> preferencesProvider;

  public PeachyTextView_MembersInjector(MembersInjector<TextView> textViewInjector,
      Provider<Observable<AuthToken>> configProvider,
      Provider<MixpanelTracker> preferencesProvider) {
    // Assertions run only when enabled; otherwise a null provider is stored and fails with a
    // NullPointerException when injectMembers calls get() on it.
    assert textViewInjector != null;
    this.textViewInjector = textViewInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override public void injectMembers(PeachyTextView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first, so inherited fields are filled before this class's own
    // fields.
    textViewInjector.injectMembers(instance);
    instance.currentUser = configProvider.get();
    instance.sessionManager = preferencesProvider.get();
  }

  public static MembersInjector<PeachyTextView> create(MembersInjector<TextView> textViewInjector,
      Provider<Observable<AuthToken>> configProvider,
      Provider<MixpanelTracker> preferencesProvider) {
    // Static factory that forwards its arguments unchanged to the constructor.
    return new PeachyTextView_MembersInjector(textViewInjector, configProvider, preferencesProvider);
  }
}
