/*
 * Dagger members injector for MoveWord. It first runs the supertype injector for the
 * MessageMagicWord members, then fills four fields of the instance from its providers. The
 * providers are fixed at construction, and each injectMembers call asks every provider again, so
 * whether two instances share a value depends on how each provider is scoped. create is a static
 * factory taking the same five arguments as the constructor.
 */
package cool.peach.magic.words;

import android.content.Context;

import dagger.MembersInjector;
import cool.peach.magic.MessageMagicWord;
import cool.peach.permission.PermissionRequester;

import javax.inject.Provider;
import com.google.android.gms.common.api.GoogleApiClient;
import rx.Observable;

/**
 * Injects the fields of a {@link MoveWord}.
 */
public final class WordsInjector implements MembersInjector<MoveWord> {
    private final MembersInjector<MessageMagicWord> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<Observable<GoogleApiClient>> listProvider;
    private final Provider<PermissionRequester> settingsProvider;
    private final Provider<Observable<Integer>> sizeProvider;

    public WordsInjector(MembersInjector<MessageMagicWord> membersInjector,
                         Provider<Context> contextProvider,
                         Provider<Observable<GoogleApiClient>> listProvider,
                         Provider<PermissionRequester> settingsProvider,
                         Provider<Observable<Integer>> sizeProvider) {
        // These checks run only when JVM assertions are enabled; otherwise each argument is stored
        // as given.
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
    public void injectMembers(MoveWord instance) {
        // The explicit check gives a clear message instead of a failure partway through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are injected first, so the fields below are set on an instance whose
        // supertype members are already in place.
        membersInjector.injectMembers(instance);
        instance.context = contextProvider.get();
        // The pairing goes by position rather than name: listProvider feeds apiClient,
        // settingsProvider feeds permissions and sizeProvider feeds unitPreference.
        instance.apiClient = listProvider.get();
        instance.permissions = settingsProvider.get();
        instance.unitPreference = sizeProvider.get();
    }

    public static MembersInjector<MoveWord> create(MembersInjector<MessageMagicWord> membersInjector,
                                       Provider<Context> contextProvider,
                                       Provider<Observable<GoogleApiClient>> listProvider,
                                       Provider<PermissionRequester> settingsProvider,
                                       Provider<Observable<Integer>> sizeProvider) {
        return new WordsInjector(membersInjector, contextProvider, listProvider, settingsProvider, sizeProvider);
    }
}
