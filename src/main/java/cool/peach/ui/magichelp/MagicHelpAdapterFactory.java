/*
 * Builds a MagicHelpAdapter on demand: get() takes the current word list from wordsProvider,
 * passes it to the adapter constructor, then runs adapterInjector on the new instance before
 * returning it. create() is the static entry that wires in both dependencies.
 */
package cool.peach.ui.magichelp;

import cool.peach.magic.MagicWord;

import dagger.MembersInjector;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class MagicHelpAdapterFactory implements Factory<MagicHelpView.MagicHelpAdapter> {

  private final MembersInjector<MagicHelpView.MagicHelpAdapter> adapterInjector;

  private final Provider<List<MagicWord>> wordsProvider;

  public MagicHelpAdapterFactory(
      MembersInjector<MagicHelpView.MagicHelpAdapter> adapterInjector,
      Provider<List<MagicWord>> wordsProvider) {
    // These asserts only check when assertions are enabled; otherwise a null dependency shows up
    // later as a NullPointerException in get().
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert wordsProvider != null;
    this.wordsProvider = wordsProvider;
  }

  @Override
  public MagicHelpView.MagicHelpAdapter get() {
    // The list is fetched anew on each get(), and the adapter constructor sorts it in place, so
    // the list the provider returns is itself reordered.
    MagicHelpView.MagicHelpAdapter magicHelpAdapter = new MagicHelpView.MagicHelpAdapter(wordsProvider.get());
    adapterInjector.injectMembers(magicHelpAdapter);
    return magicHelpAdapter;
  }

  public static Factory<MagicHelpView.MagicHelpAdapter> create(
      MembersInjector<MagicHelpView.MagicHelpAdapter> adapterInjector,
      Provider<List<MagicWord>> wordsProvider) {
    return new MagicHelpAdapterFactory(adapterInjector, wordsProvider);
  }
}
