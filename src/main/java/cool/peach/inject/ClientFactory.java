/*
 * Builds the Pubnub client by passing five provided inputs to the PubNubManager's createClient: an
 * Integer PublishSubject, a String preference value, an AuthToken Observable, a LoggedOutException
 * Observable and a Callback. Each provide() call asks every Provider afresh and invokes
 * createClient again, so a shared client depends on how this factory is scoped. PushPacketFactory
 * and ChatSessionFactory take a Provider<Pubnub>, the type produced here. A null client throws
 * NullPointerException.
 */
package cool.peach.inject;

import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import rx.Observable;
import rx.subjects.PublishSubject;

public final class ClientFactory implements Factory<Pubnub> {
  private final PubNubManager module;

  private final Provider<PublishSubject<Integer>> counter;

  private final Provider<cool.peach.media.PrefValue<String>> preference;

  private final Provider<Observable<AuthToken>> session;

  private final Provider<Observable<LoggedOutException>> storage;

  private final Provider<Callback> config;

  public ClientFactory(
      PubNubManager module,
      Provider<PublishSubject<Integer>> counter,
      Provider<cool.peach.media.PrefValue<String>> preference,
      Provider<Observable<AuthToken>> session,
      Provider<Observable<LoggedOutException>> storage,
      Provider<Callback> config) {
    // Assertions only run when enabled; without them a null Provider fails with
    // NullPointerException on the first provide().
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
  public Pubnub get() {
    return provide();
  }

  public Pubnub provide() {
    Pubnub client = module.createClient(counter.get(), preference.get(), session.get(), storage.get(), config.get());
    if (client == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return client;
  }

  public static Factory<Pubnub> create(
      PubNubManager module,
      Provider<PublishSubject<Integer>> counter,
      Provider<cool.peach.media.PrefValue<String>> preference,
      Provider<Observable<AuthToken>> session,
      Provider<Observable<LoggedOutException>> storage,
      Provider<Callback> config) {
    return new ClientFactory(module, counter, preference, session, storage, config);
  }
}
