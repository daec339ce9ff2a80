/*
 * Fills a CommentsView's injected fields: the CoordinatorLayout part through superInjector, then
 * the image loader, post, mention watcher and current-user id holder from their providers. The
 * view reads these in onAttachedToWindow, when creating rows and when building menus, so they must
 * be injected before it is attached.
 */
package cool.peach.feat.comments;

import android.support.design.widget.CoordinatorLayout;

import cool.peach.inject.MentionsAutocomplete;
import cool.peach.model.Post;
import cool.peach.util.image.ImageLoader;

import java.util.concurrent.atomic.AtomicReference;
import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class CommentsViewMembersInjector implements MembersInjector<CommentsView> {
  private final MembersInjector<CoordinatorLayout> superInjector;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<Post> postProvider;

  /**
   * Provides the value stored in the view's textWatcher field.
   */
  private final Provider<MentionsAutocomplete.MentionAutoCompleteConfig> inputWatcherProvider;

  private final Provider<AtomicReference<String>> currentUserIdProvider;

  public CommentsViewMembersInjector(
      MembersInjector<CoordinatorLayout> superInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Post> postProvider,
      Provider<MentionsAutocomplete.MentionAutoCompleteConfig> inputWatcherProvider,
      Provider<AtomicReference<String>> currentUserIdProvider) {
    // Arguments are checked only by assert, so nulls pass when assertions are off.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert postProvider != null;
    this.postProvider = postProvider;
    assert inputWatcherProvider != null;
    this.inputWatcherProvider = inputWatcherProvider;
    assert currentUserIdProvider != null;
    this.currentUserIdProvider = currentUserIdProvider;
  }

  @Override
  public void injectMembers(CommentsView instance) {
    // A null view is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.imageLoader = imageLoaderProvider.get();
    instance.post = postProvider.get();
    instance.textWatcher = inputWatcherProvider.get();
    // The AtomicReference itself is stored, not its current value, so later changes to the id are
    // seen when a menu is built.
    instance.currentUserId = currentUserIdProvider.get();
  }

  public static MembersInjector<CommentsView> create(
      MembersInjector<CoordinatorLayout> superInjector,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Post> postProvider,
      Provider<MentionsAutocomplete.MentionAutoCompleteConfig> inputWatcherProvider,
      Provider<AtomicReference<String>> currentUserIdProvider) {
    return new CommentsViewMembersInjector(
        superInjector,
        imageLoaderProvider,
        postProvider,
        inputWatcherProvider,
        currentUserIdProvider);
  }
}
