/*
 * Drives the paged activity feed: the base class pages responses through the fetcher, and
 * onAttachView ties the view's click streams, the refresh trigger and the first page result to
 * navigation, refresh, mark-read and wave sending. Every field other than the constructor
 * arguments is assigned by injection after construction, so the presenter must be injected before
 * a view attaches. Wave results reach the user as text on errorSubject2.
 */
package cool.peach.feat.activity;

import android.content.Context;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.comments.CommentsFactory;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.feat.viewpost.ViewPostsFactory;
import cool.peach.inject.PeachApi;
import cool.peach.model.AnyResponse;
import cool.peach.model.Boop;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.activity.Activities;
import cool.peach.model.activity.ActivityBody;
import cool.peach.ui.BoopTypePicker;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.RxUtils;

import java.util.ArrayList;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class ActivityPresenter extends PagedPresenter<Activities.Response, ActivityView>
    implements TitleProvider,
    Scoped {

  Context context;
  Scheduler scheduler;
  PeachApi boopApi;
  ActivityApi service;
  PublishSubject<CharSequence> errorSubject2;
  BoopTypePicker streamRouter;
  Observable<Void> refreshTrigger;
  MixpanelTracker session;

  public ActivityPresenter(final PageFetcher<Activities.Response> responseSource,
      final PublishSubject<CharSequence> errorSubject) {
    super(responseSource, errorSubject);
  }

  @Override public CharSequence getTitle() {
    return getString(R.string.activity_title);
  }

  @Override protected void onAttachView(final ActivityView view) {
    super.onAttachView(view);
    addSubscription(view.getTagClicks().subscribe(s -> openPostsFor(s)));
    addSubscription(refreshTrigger.subscribe(v -> refresh(v)));
    // firstOrDefault(null) takes only the first page result; if the result stream ends without
    // one, null reaches onActivitiesLoaded, which ignores it.
    addSubscription(pager.getResultSubject()
        .firstOrDefault((Activities.Response)null)
        .subscribe(response -> onActivitiesLoaded(response)));

    // A wave click yields the author Stream, and pickBoop turns it into zero or more Boops. Each
    // Boop is sent off the main thread on scheduler, and its reply is handled back on the main
    // thread.
    addSubscription(view.getWaveClicks()
        .flatMap((Func1<Stream, Observable<Boop>>)streamRouter::pickBoop)
        .observeOn(scheduler)
        .flatMap(boop -> sendBoop(boop))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onBoopResponse(response)));

    addSubscription(view.getAvatarClicks()
        .subscribe(stream -> openStream(stream)));

    // A reply click becomes a one-comment Post built from the mention and opens the comments
    // dialog.
    addSubscription(view.getMentionClicks()
        .map(body -> toPost(body))
        .subscribe(post -> openComments(post)));
  }

  /**
   * Receives the postID emitted by a post-like row tap in the adapter and opens the posts screen
   * for it.
   */
  private void openPostsFor(final String tag) {
    navigateTo(new ViewPostsFactory(tag, true));
  }

  private void refresh(final Void v) {
    onRefresh();
  }

  private void onActivitiesLoaded(final Activities.Response response) {
    if (response == null || !response.isSuccess()) {
      return;
    }
    // Runs once, after the first page when it succeeds. The result is only logged and is never
    // retried.
    service.markActivitiesRead()
        .subscribeOn(scheduler)
        .subscribe(response1 -> logMarkRead(response1),
            error -> Timber.e(error, "markRead failed"));
  }

  private static void logMarkRead(final AnyResponse response) {
    Timber.v("markRead result: %s", response.isSuccess());
  }

  private Observable<Boop.Response> sendBoop(final Boop boopType) {
    return RxUtils.boopResponse(boopType, boopApi.sendBoop(boopType));
  }

  /**
   * On success the message is the boop type's verb formatted with the stream's label; otherwise it
   * is the response's own message. Both go to errorSubject2 for display.
   */
  private void onBoopResponse(final Boop.Response boopResponse) {
    if (boopResponse.isSuccess()) {
      final String display = boopResponse.getStream().getLabel();
      errorSubject2.onNext(boopResponse.data.type.formatVerb(context, display));
    } else {
      errorSubject2.onNext(getResponseMessage(boopResponse));
    }
  }

  private void openStream(final Stream stream) {
    navigateTo(new StreamFactory(stream));
  }

  /**
   * Builds a Post with only the mentioned post's ID and one comment made from the mention body.
   */
  private Post toPost(final ActivityBody.MentionBody body) {
    Post post = new Post(body.postID);
    post.comments = new ArrayList<>();
    post.comments.add(body.toComment(context));
    return post;
  }

  private void openComments(final Post post) {
    navigateDialog(new CommentsFactory(post));
  }

  @Override protected int getLayoutResId() {
    return R.layout.feat_activity;
  }
}
