/*
 * Dagger Factory for the mention ConnectionsAdapter. get() asks its provider for an Observable of
 * Connections.Response, passes it to MentionsAutocomplete.loadConnections, and rejects a null
 * adapter with a NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.Connections;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Observable;

public final class ConnectionsApiFactory implements
        Factory<MentionsAutocomplete.ConnectionsAdapter> {

    private final MentionsAutocomplete apiModule;
    private final Provider<Observable<Connections.Response>> connectionsProvider;

    public ConnectionsApiFactory(MentionsAutocomplete apiModule,
                                 Provider<Observable<Connections.Response>> connectionsProvider) {
        assert apiModule != null;
        this.apiModule = apiModule;
        assert connectionsProvider != null;
        this.connectionsProvider = connectionsProvider;
    }

    @Override public MentionsAutocomplete.ConnectionsAdapter get() {
        // The connections provider is asked on every get(), so each adapter receives whatever
        // Observable the provider supplies at that moment.
        MentionsAutocomplete.ConnectionsAdapter provided = apiModule.loadConnections(connectionsProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<MentionsAutocomplete.ConnectionsAdapter> create(
            MentionsAutocomplete apiModule,
            Provider<Observable<Connections.Response>> connectionsProvider) {
        return new ConnectionsApiFactory(apiModule, connectionsProvider);
    }
}
