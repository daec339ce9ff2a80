/*
 * Fills the injectable fields of an FFTabbedView: it first runs the injector for the
 * CoordinatorLayout base, then sets the view's stream from a provider.
 */
package cool.peach.feat.friendfriends;

import android.support.design.widget.CoordinatorLayout;

import cool.peach.model.Stream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FFTabbedView_MembersInjector
    implements MembersInjector<FFTabbedView> {
  private final MembersInjector<CoordinatorLayout>
      baseInjector;

  private final Provider<Stream> streamProvider;

  public FFTabbedView_MembersInjector(
      MembersInjector<CoordinatorLayout>
          baseInjector,
      Provider<Stream> streamProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument
    // surfaces later as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
  }

  @Override
  public void injectMembers(FFTabbedView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Runs after the base injector so the superclass fields are set first; get() is called on each
    // injection, so two views share a Stream only if the provider returns the same one.
    instance.stream = streamProvider.get();
  }

  public static MembersInjector<FFTabbedView> create(
      MembersInjector<CoordinatorLayout>
          baseInjector,
      Provider<Stream> streamProvider) {
    return new FFTabbedView_MembersInjector(baseInjector, streamProvider);
  }
}
