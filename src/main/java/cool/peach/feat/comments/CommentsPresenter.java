/*
 * Drives the comments screen. When a view attaches, it shows the post's comments or an empty
 * state, then wires the view's streams so that comment requests and deletions go to CommentsApi on
 * the injected scheduler, with results handled on the main thread. A successful result updates
 * both the view and the shared Post, including its comment count, and pushes the post to
 * postUpdates; a failure goes to toastMessages. The latest AuthToken's stream is kept so new
 * comments can show the current author.
 */
package cool.peach.feat.comments;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.model.AnyResponse;
import cool.peach.model.BaseResponse;
import cool.peach.model.Comment;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;

import java.util.ArrayList;
import java.util.List;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class CommentsPresenter extends Presenter<CommentsView> {

  Observer<Post> postUpdates;
  Post post;
  CommentsFactory factory;
  CommentsApi api;
  Scheduler scheduler;
  PublishSubject<CharSequence> toastMessages;
  Observable<AuthToken> userEvents;

  /**
   * Set from each AuthToken event and null until one arrives; while null, a new comment keeps the
   * author the server returned.
   */
  Stream stream;

  CommentsPresenter() {
  }

  @Override
  protected void onAttachView(CommentsView view) {
    super.onAttachView(view);

    addSubscription(userEvents.observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onUser));

    List<Comment> comments = post.comments;
    if (comments == null || comments.isEmpty()) {
      view.setEmpty(true);
    } else {
      view.setComments(post.comments);
    }

    // Each successful create is pushed here, which hides the empty state and forwards the comment
    // to the view's adapter.
    PublishSubject<Comment> added = PublishSubject.create();
    addSubscription(added.observeOn(AndroidSchedulers.mainThread())
        .doOnNext(comment -> onCommentAdded(view, comment))
        .subscribe(view.getAddedComments())
    );

    // The composer is cleared before the request runs. A failed request is swallowed as an empty
    // Observable, so one error does not end this subscription and stop later submissions.
    addSubscription(view.getRequestSubject()
        .doOnNext(request -> onRequestSent(view, request))
        .observeOn(scheduler)
        .flatMap(request -> api.createComment(request).onErrorResumeNext(Observable.empty()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onCommentResponse(added, response))
    );

    // Deletions follow the same pattern: network work on scheduler, errors swallowed, and results
    // handled on the main thread.
    addSubscription(view.getDeleteSubject()
        .observeOn(scheduler)
        .flatMap(this::buildErrorMessage)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onCommentDeleted(view, (BaseResponse) response))
    );

    addSubscription(view.getComposerSubmits()
        .subscribe(this::onSubmit));
  }

  private void onUser(AuthToken authToken) {
    stream = authToken.stream;
  }

  private static void onCommentAdded(CommentsView view, Comment comment) {
    view.setEmpty(false);
  }

  private static void onRequestSent(CommentsView view, Comment.Request request) {
    view.clearComposer();
  }

  private void onCommentResponse(PublishSubject<Comment> newComments,
      Comment.Response response) {
    if (response.isSuccess()) {
      if (stream != null) {
        response.data.author = stream;
      }

      newComments.onNext(response.data);
      List<Comment> comments = post.comments;
      if (comments == null) {
        comments = post.comments = new ArrayList<>();
      }
      comments.add(response.data);
      post.commentCount++;
      postUpdates.onNext(post);
    } else {
      toastMessages.onNext(getResponseMessage(response));
    }
  }

  private Observable buildErrorMessage(Comment comment) {
    Observable<AnyResponse> response = api.deleteComment(comment.id);
    return RxUtils.baseResponse(comment, response).onErrorResumeNext(Observable.empty());
  }

  private void onCommentDeleted(CommentsView view, BaseResponse response) {
    if (response.isSuccess()) {
      view.getRemovedComments().onNext((Comment) response.data);
      List<Comment> comments = post.comments;
      if (comments == null) {
        comments = post.comments = new ArrayList<>();
      }
      comments.remove((Comment) response.data);
      post.commentCount--;
      postUpdates.onNext(post);
    } else {
      toastMessages.onNext(getResponseMessage(response));
    }
  }

  /**
   * Any back press from the composer closes the screen.
   */
  private void onSubmit(Void aVoid) {
    finish();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.feat_comments;
  }
}
