/*
 * Injects an AddressBookView in two steps: it runs the BasePaginatingView injector for the
 * inherited fields, then sets imageLoader from its provider.
 */
package cool.peach.feat.addressbook;

import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.util.image.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressBookViewMembersInjector implements MembersInjector<AddressBookView> {
  private final MembersInjector<BasePaginatingView<Stream.ListResponse>> supertypeInjector;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The asserts check the arguments only when assertions are enabled.
   */
  public AddressBookViewMembersInjector(
      MembersInjector<BasePaginatingView<Stream.ListResponse>> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * A null view throws at once; otherwise the image loader is fetched on every call, so each view
   * gets whatever instance that provider returns.
   */
  @Override
  public void injectMembers(AddressBookView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static MembersInjector<AddressBookView> create(
      MembersInjector<BasePaginatingView<Stream.ListResponse>> supertypeInjector,
      Provider<ImageLoader> imageLoaderProvider) {
    return new AddressBookViewMembersInjector(supertypeInjector, imageLoaderProvider);
  }
}
