/*
 * Fills the injectable fields of an ActivityView. The superclass's members are filled first
 * through the supertype injector. Then the image loader and the Glide request manager are taken
 * from their providers. The static create method pairs the three collaborators into one injector.
 */
package cool.peach.feat.activity;

import com.bumptech.glide.RequestManager;

import cool.peach.model.activity.Activities;
import cool.peach.ui.BasePaginatingView;
import cool.peach.util.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityView_MembersInjector implements MembersInjector<ActivityView> {
  private final MembersInjector<BasePaginatingView<Activities.Response>> supertypeInjector;
  private final Provider<ImageLoader> featureProvider;
  private final Provider<RequestManager> requestManagerProvider;

  public ActivityView_MembersInjector(MembersInjector<BasePaginatingView<Activities.Response>> supertypeInjector,
      Provider<ImageLoader> featureProvider, Provider<RequestManager> requestManagerProvider) {
    // These asserts check the constructor arguments only when the JVM runs with assertions
    // enabled. Otherwise a null provider fails later, on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert featureProvider != null;
    this.featureProvider = featureProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(ActivityView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first, so the paginating view's inherited state is set before this
    // class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.imageLoader = featureProvider.get();
    instance.glideManager = requestManagerProvider.get();
  }

  public static MembersInjector<ActivityView> create(
      MembersInjector<BasePaginatingView<Activities.Response>> supertypeInjector,
      Provider<ImageLoader> featureProvider,
      Provider<RequestManager> requestManagerProvider) {
    return new ActivityView_MembersInjector(supertypeInjector, featureProvider, requestManagerProvider);  }
}
