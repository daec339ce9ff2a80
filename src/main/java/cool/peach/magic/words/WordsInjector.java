package cool.peach.magic.words;

import android.content.Context;

import a.b_2;
import cool.peach.magic.MessageMagicWord;
import cool.peach.permission.PermissionRequester;

import javax.a.a_2;

/**
 * Injects the fields of a {@link MoveWord}.
 */
public final class WordsInjector implements b_2<MoveWord> {
    private final b_2<MessageMagicWord> membersInjector;
    private final a_2<Context> contextProvider;
    private final a_2<e.a_2<com.google.android.gms.common.api.c_2>> listProvider;
    private final a_2<PermissionRequester> settingsProvider;
    private final a_2<e.a_2<Integer>> sizeProvider;

    public WordsInjector(b_2<MessageMagicWord> membersInjector,
                         a_2<Context> contextProvider,
                         a_2<e.a_2<com.google.android.gms.common.api.c_2>> listProvider,
                         a_2<PermissionRequester> settingsProvider,
                         a_2<e.a_2<Integer>> sizeProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is stored and
        // fails only when injection uses it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert listProvider != null;
        this.listProvider = listProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert sizeProvider != null;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public void a(MoveWord instance) {
        // A null target fails at once with a message instead of half-injecting.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The MessageMagicWord members are injected first, so inherited fields are set before this
        // class's own fields.
        membersInjector.a(instance);
        // Each field is read from its provider on every injection call.
        instance.context = contextProvider.b();
        instance.apiClient = listProvider.b();
        instance.permissions = settingsProvider.b();
        instance.unitPreference = sizeProvider.b();
    }

    public static b_2<MoveWord> create(b_2<MessageMagicWord> membersInjector,
                                       a_2<Context> contextProvider,
                                       a_2<e.a_2<com.google.android.gms.common.api.c_2>> listProvider,
                                       a_2<PermissionRequester> settingsProvider,
                                       a_2<e.a_2<Integer>> sizeProvider) {
        return new WordsInjector(membersInjector, contextProvider, listProvider, settingsProvider, sizeProvider);
    }
}
