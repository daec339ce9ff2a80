/*
 * Shows a post's comments in a RecyclerView, newest first by adapter position, with a composer for
 * writing new ones and a long-press menu for deleting. User actions leave the view as Rx streams
 * the presenter subscribes to: composer submissions become Comment.Request values on
 * requestSubject, and a chosen menu item puts the comment on deleteSubject. Results come back
 * through addedComments and getRemovedComments, which change the adapter's list. Subscriptions
 * made while attached are cleared on detach.
 */
package cool.peach.feat.comments;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.feat.comments.ui.CommentsComposer;
import cool.peach.model.Comment;
import cool.peach.model.Post;
import cool.peach.util.ViewUtils;
import cool.peach.util.RxUtils;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class CommentsView extends CoordinatorLayout
    implements cool.peach.core.contract.MenuItemListener, MenuItem.OnMenuItemClickListener {

  ImageLoader imageLoader;
  MentionsAutocomplete.MentionAutoCompleteConfig textWatcher;
  Post post;
  /**
   * Read each time a context menu is built; a null id hides the menu entirely.
   */
  AtomicReference<String> currentUserId;

  @Bind(R.id.recycler) RecyclerView recycler;
  @Bind(R.id.loading) ContentLoadingProgressBar loading;
  @Bind(R.id.composer) CommentsComposer composer;
  @Bind(R.id.empty) View empty;

  CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Created once per view. Clearing subscriptions on detach unsubscribes from these subjects
   * without completing them, so they still accept subscribers after re-attach.
   */
  PublishSubject<Comment.Request> requestSubject = PublishSubject.create();
  PublishSubject<Comment> addedComments = PublishSubject.create();
  PublishSubject<Comment> deleteSubject = PublishSubject.create();

  CommentsAdapter adapter;

  /** Cached value that is recaptured every time a contextual menu is shown. */
  AdapterView.AdapterContextMenuInfo contextMenuInfo;

  public CommentsView(Context context) {
    super(context);
  }

  public CommentsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    adapter = new CommentsAdapter();
    // reverseLayout true places adapter position 0, which getCommentAt maps to the newest comment,
    // at the bottom of the list.
    LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
        true);
    recycler.setLayoutManager(llm);
    recycler.setAdapter(adapter);
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The mention watcher is attached here and detached in onDetachedFromWindow, so each attach
    // needs a matching detach.
    textWatcher.attach(composer.input);
    // Each submitted body becomes a request for the injected post and is forwarded into
    // requestSubject.
    subscriptions.add(
        composer.getSubmissions()
            .map(this::createRequest)
            .subscribe(requestSubject)
    );
    subscriptions.add(
        addedComments.observeOn(AndroidSchedulers.mainThread())
            .subscribe(adapter::addComment)
    );
    // Prefill the composer with a reply when they click a comment.
    subscriptions.add(
        adapter.commentClicks.observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::prefillReply)
    );
  }

  private Comment.Request createRequest(String body) {
    return new Comment.Request(post, body);
  }

  /**
   * Only fills an empty composer, so text the user has typed is never overwritten; the handle is
   * followed by a space.
   */
  private void prefillReply(Comment comment) {
    if (TextUtils.isEmpty(composer.getText())) {
      composer.setText(comment.author.getHandle() + " ");
    }
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    subscriptions.clear();
    textWatcher.detach(composer.input);
  }

  public Observable<Comment.Request> getRequestSubject() {
    return requestSubject;
  }

  public Observable<Void> getComposerSubmits() {
    return composer.getBackPresses();
  }

  public Observer<Comment> getAddedComments() {
    return addedComments;
  }

  public void clearComposer() {
    composer.clear();
  }

  public void setLoading(boolean loading) {
    if (loading) {
      this.loading.show();
    } else {
      this.loading.hide();
    }
  }

  /**
   * Replaces the adapter list with a copy, first announcing removal of every old row from 0, then
   * insertion of every new one. For example, 2 old and 5 new comments notify removal of rows 0 to
   * 1 and insertion of rows 0 to 4. Passing null leaves the adapter with no list and a count of 0.
   */
  public void setComments(List<Comment> comments) {
    List<Comment> oldComments = adapter.comments;
    if (oldComments != null) {
      adapter.notifyItemRangeRemoved(0, oldComments.size());
    }
    if (comments != null) {
      adapter.comments = new ArrayList<>(comments);
      Timber.v("Notify comments; %d", comments.size());
      adapter.notifyItemRangeInserted(0, comments.size());
    } else {
      adapter.comments = null;
    }
  }

  public void setEmpty(boolean empty) {
    ViewUtils.setVisible(this.empty, empty);
  }

  @Override public boolean onMenuItemClick(MenuItem item) {
    onMenuItemSelected(item);
    return true;
  }

  /**
   * Ignores clicks before any menu was shown, or when the cached position has no comment; whatever
   * item is chosen, the comment is sent for deletion.
   */
  @Override public void onMenuItemSelected(MenuItem item) {
    if (contextMenuInfo == null) {
      return;
    }

    Comment comment = adapter.getCommentAt(contextMenuInfo.position);
    if (comment == null) {
      return;
    }

    deleteSubject.onNext(comment);
  }

  public Observable<Comment> getDeleteSubject() {
    return deleteSubject;
  }

  public Observer<Comment> getRemovedComments() {
    return RxUtils.observerOf(adapter::removeComment);
  }

  /**
   * Keeps comments in arrival order, oldest at index 0, and maps adapter positions onto that list
   * in reverse.
   */
  class CommentsAdapter extends RecyclerView.Adapter<CommentHolder> {

    List<Comment> comments;

    PublishSubject<Comment> commentClicks = PublishSubject.create();

    @Override public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = parent.getContext();
      LayoutInflater li = LayoutInflater.from(context);
      View view = li.inflate(R.layout.feat_comments_item, parent, false);
      CommentHolder holder = new CommentHolder(imageLoader, view);

      // Each row click maps the holder's adapter position to its comment at click time, so a row
      // reused for another position still reports the right comment.
      RxView.clicks(view)
          .map(v -> resolveComment(holder, v))
          .subscribe(commentClicks);

      view.setOnCreateContextMenuListener(
          (menu, v, contextMenuInfo) ->
              showContextMenu(holder, menu, v, contextMenuInfo));

      return holder;
    }

    private Comment resolveComment(CommentHolder holder, Void v) {
      return getCommentAt(holder.getAdapterPosition());
    }

    private void showContextMenu(CommentHolder holder, ContextMenu menu, View v,
        ContextMenu.ContextMenuInfo menuInfo) {
      String currentUserId = CommentsView.this.currentUserId.get();
      if (currentUserId == null) {
        return;
      }

      int position = holder.getAdapterPosition();
      Comment comment = getCommentAt(position);

      // Don't show the context menu unless the user owns the post or wrote the comment.
      if (!(currentUserId.equals(post.authorId) || currentUserId.equals(comment.author.id))) {
        return;
      }

      // Cache the context menu info that's required when clicked.
      contextMenuInfo = new AdapterView.AdapterContextMenuInfo(v, position, 0);

      // Every item in comments_editable leads to deletion through onMenuItemSelected, since that
      // handler does not check which item was chosen.
      MenuInflater menuInflater = new MenuInflater(v.getContext());
      menuInflater.inflate(R.menu.comments_editable, menu);

      menu.setHeaderTitle(comment.body);

      // Need to set each menu item's click listener individually.
      int menuSize = menu.size();
      for (int i = 0; i < menuSize; i++) {
        MenuItem item = menu.getItem(i);
        item.setOnMenuItemClickListener(CommentsView.this);
      }
    }

    @Override public void onBindViewHolder(CommentHolder holder, int position) {
      holder.bindComment(getCommentAt(position));
    }

    // Comments are displayed in reverse order, the latest first.
    private Comment getCommentAt(int position) {
      // For example, with 3 comments position 0 reads index 2, the newest, and position 2 reads
      // index 0; comments must be non-null here.
      return comments.get(comments.size() - position - 1);
    }

    @Override public int getItemCount() {
      // A null list counts as empty, so the adapter is usable before setComments runs.
      return comments == null ? 0 : comments.size();
    }

    public void addComment(Comment comment) {
      List<Comment> c;
      if ((c = comments) == null) {
        c = comments = new ArrayList<>();
      }

      c.add(comment);
      // The new comment is appended at the end of the list, which is adapter position 0.
      notifyItemInserted(0);
    }

    public void removeComment(Comment comment) {
      // indexOf uses Comment's equals; a comment not in the list is ignored.
      int index = comments.indexOf(comment);
      if (index < 0) {
        return;
      }

      /*
       * Turn our index into the opposite position because we display comments in reverse,
       * the latest first and the earliest last.
       */
      int position = comments.size() - index - 1;

      // For example, with 4 comments index 1 becomes position 2. The position is computed before
      // removal, while size still counts the removed comment.
      comments.remove(index);
      notifyItemRemoved(position);
    }
  }

  static class CommentHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.avatar) ImageView avatar;
    @Bind(R.id.display_name) TextView displayName;
    @Bind(R.id.text) TextView body;

    final ImageLoader imageLoader;

    public CommentHolder(ImageLoader imageLoader, View itemView) {
      super(itemView);
      this.imageLoader = imageLoader;
      ButterKnife.bind(this, itemView);
    }

    /**
     * comment.author must be set, since its label and avatar are read without a null check.
     */
    public void bindComment(Comment comment) {
      body.setText(comment.body);
      displayName.setText(comment.author.getLabel());
      imageLoader.load(comment.author.avatarSrc).into(avatar);
    }
  }
}
