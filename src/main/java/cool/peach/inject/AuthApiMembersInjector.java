/*
 * Fills the injectable fields of a MentionAutoCompleteConfig from two providers fixed at
 * construction. The ConnectionsAdapter provider is wrapped so the adapter is built lazily, and the
 * Tokenizer provider is read right away; every injectMembers call reuses both providers.
 */
package cool.peach.inject;

import android.widget.MultiAutoCompleteTextView;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheckLazy;

public final class AuthApiMembersInjector implements
        MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> {

    private final Provider<MentionsAutocomplete.ConnectionsAdapter> apiProvider;
    private final Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;

    public AuthApiMembersInjector(Provider<MentionsAutocomplete.ConnectionsAdapter> apiProvider,
                                  Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert tokenizerProvider != null;
        this.tokenizerProvider = tokenizerProvider;
    }

    /**
     * DoubleCheckLazy calls apiProvider at most once, on the first get() of adapterHolder, and
     * then keeps returning that adapter. Each injected config gets its own Lazy, so two configs
     * build two adapters. A null target fails before either provider is touched.
     */
    @Override
    public void injectMembers(MentionsAutocomplete.MentionAutoCompleteConfig instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // adapterHolder is built from the provider through DoubleCheckLazy.create, while the
        // tokenizer is resolved immediately at injection time.
        instance.adapterHolder = DoubleCheckLazy.create(apiProvider);
        instance.tokenizer = tokenizerProvider.get();
    }

    public static MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> create(
            Provider<MentionsAutocomplete.ConnectionsAdapter> apiProvider,
            Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider) {
        return new AuthApiMembersInjector(apiProvider, tokenizerProvider);
    }

}
