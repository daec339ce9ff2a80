/*
 * Wraps one public, mutable field holding a provider of MagicHelpAdapter instances.
 */
package cool.peach.ui.magichelp;

import javax.inject.Provider;

public final class MagicHelpAdapterHolder {

  public Provider<MagicHelpView.MagicHelpAdapter> adapterProvider;
}
