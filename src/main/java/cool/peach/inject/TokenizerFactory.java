/*
 * Dagger Factory for the mention Tokenizer. Each get() asks MentionsAutocomplete.createTokenizer
 * for one and rejects null with a NullPointerException; AuthApiMembersInjector reads a Tokenizer
 * provider once per injected config.
 */
package cool.peach.inject;

import android.widget.MultiAutoCompleteTextView;

import dagger.internal.Factory;

public final class TokenizerFactory implements
        Factory<MultiAutoCompleteTextView.Tokenizer> {

    private final MentionsAutocomplete module;

    public TokenizerFactory(MentionsAutocomplete module) {
        assert module != null;
        this.module = module;
    }

    @Override public MultiAutoCompleteTextView.Tokenizer get() {
        MultiAutoCompleteTextView.Tokenizer provided = module.createTokenizer();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MultiAutoCompleteTextView.Tokenizer> create(
            MentionsAutocomplete module) {
        return new TokenizerFactory(module);
    }

}
