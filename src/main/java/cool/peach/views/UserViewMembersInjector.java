/*
 * Dagger members injector for UserView: each injectMembers call first runs the BookendsLayout
 * injector on the same instance, then assigns imageLoader, streamObservable and lastUsername from
 * their providers. A fresh get() is made on every call, so whether values are shared across views
 * depends on each provider's own scoping.
 */
package cool.peach.views;

import cool.peach.model.Stream;
import cool.peach.util.image.ImageLoader;

import dagger.MembersInjector;

import rx.Observable;

import javax.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

public final class UserViewMembersInjector implements MembersInjector<UserView> {
  private final MembersInjector<BookendsLayout> bookendsInjector;
  private final Provider<ImageLoader> session;
  private final Provider<Observable<Stream>> streams;
  private final Provider<AtomicReference<String>> currentUrl;

  public UserViewMembersInjector(MembersInjector<BookendsLayout> bookendsInjector,
                                 Provider<ImageLoader> session,
                                 Provider<Observable<Stream>> streams,
                                 Provider<AtomicReference<String>> currentUrl) {
    // These checks run only when the JVM has assertions enabled; otherwise null providers are
    // stored and fail later in injectMembers.
    assert bookendsInjector != null;
    this.bookendsInjector = bookendsInjector;
    assert session != null;
    this.session = session;
    assert streams != null;
    this.streams = streams;
    assert currentUrl != null;
    this.currentUrl = currentUrl;
  }

  @Override
  public void injectMembers(UserView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields, so BookendsLayout state is
    // in place when UserView's fields are set.
    bookendsInjector.injectMembers(instance);
    instance.imageLoader = session.get();
    instance.streamObservable = streams.get();
    instance.lastUsername = currentUrl.get();
  }

  /**
   * Static factory with the same parameter order as the constructor, so callers need not name the
   * class directly.
   */
  public static MembersInjector<UserView> create(
      MembersInjector<BookendsLayout> bookendsInjector,
      Provider<ImageLoader> session,
      Provider<Observable<Stream>> streams,
      Provider<AtomicReference<String>> currentUrl) {
    return new UserViewMembersInjector(bookendsInjector, session, streams, currentUrl);
  }
}
