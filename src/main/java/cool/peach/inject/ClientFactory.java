package cool.peach.inject;

import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the client built by PubNubManager.createClient. Nothing is cached here, so each get()
 * resolves all five providers again and calls createClient again.
 */
public final class ClientFactory implements Factory<com.c.a.p> {
  private final PubNubManager module;

  private final Provider<e.i.b_2<Integer>> counter;

  private final Provider<cool.peach.media.PrefValue<String>> preference;

  private final Provider<e.a_2<AuthToken>> session;

  private final Provider<e.a_2<LoggedOutException>> storage;

  private final Provider<com.c.a.f_2> config;

  public ClientFactory(
      PubNubManager module,
      Provider<e.i.b_2<Integer>> counter,
      Provider<cool.peach.media.PrefValue<String>> preference,
      Provider<e.a_2<AuthToken>> session,
      Provider<e.a_2<LoggedOutException>> storage,
      Provider<com.c.a.f_2> config) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, on first use in provide().
    assert module != null;
    this.module = module;
    assert counter != null;
    this.counter = counter;
    assert preference != null;
    this.preference = preference;
    assert session != null;
    this.session = session;
    assert storage != null;
    this.storage = storage;
    assert config != null;
    this.config = config;
  }

  @Override
  public com.c.a.p get() {
    return provide();
  }

  public com.c.a.p provide() {
    // Providers are resolved in createClient's parameter order: counter, preference, session,
    // storage, config.
    com.c.a.p client = module.createClient(counter.get(), preference.get(), session.get(), storage.get(), config.get());
    // A null from createClient becomes a NullPointerException here, so dependents never receive
    // null.
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<com.c.a.p> create(
      PubNubManager module,
      Provider<e.i.b_2<Integer>> counter,
      Provider<cool.peach.media.PrefValue<String>> preference,
      Provider<e.a_2<AuthToken>> session,
      Provider<e.a_2<LoggedOutException>> storage,
      Provider<com.c.a.f_2> config) {
    return new ClientFactory(module, counter, preference, session, storage, config);
  }
}
