/*
 * Presenter of the paged blocked-streams list. On top of the inherited paging, it turns a tap on a
 * row into a confirm-then-unblock flow and reports each stage as a message. The service, scheduler
 * and prompt factory arrive by field injection after construction, so the constructor must not use
 * them.
 */
package cool.peach.feat.blocked;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.model.BlockedList;
import cool.peach.model.Stream;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.RxUtils;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class BlockedPresenter extends PagedPresenter<BlockedList.Response, BlockedView>
    implements TitleProvider, Scoped {

  BlockedService service;
  Scheduler scheduler;
  PromptFactory dialogs;

  BlockedPresenter(PageFetcher<BlockedList.Response> fetcher, PublishSubject<CharSequence> titleSignal) {
    super(fetcher, titleSignal);
  }

  @Override protected int getLayoutResId() { return R.layout.feat_blocked; }

  @Override public CharSequence getTitle() { return getString(R.string.blocked_title); }

  @Override protected void onAttachView(BlockedView view) {
    super.onAttachView(view);

    // For each tapped stream the chain prompts for confirmation, posts an unblocking message, and
    // moves to the injected scheduler for the request. It then returns to the main thread so the
    // row removal and the result message run there. Because it uses flatMap, several unblocks can
    // be in flight at once.
    addSubscription(
        view.hideLoading()
            .flatMap(this::confirmUnblock)
            .doOnNext(this::showUnblocking)
            .observeOn(scheduler)
            .flatMap(this::unblock)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> this.onUnblocked(view, response)));
  }

  private Observable<Stream> confirmUnblock(Stream stream) {
    return dialogs.createPrompt(stream,
        getResources().getString(R.string.blocked_unblock_confirm, stream.getLabel()),
        R.string.blocked_unblock);
  }

  private void showUnblocking(Stream next) {
    errorSubject.onNext(getString(R.string.blocked_unblocking));
  }

  private Observable<Stream.Response> unblock(Stream stream) {
   // Wraps the unblock request together with the stream into the Observable of Stream.Response
   // that onUnblocked consumes.
   return RxUtils.streamResponse(stream, service.unblockStream(stream.id));
  }

  private void onUnblocked(BlockedView view, Stream.Response response) {
    // On success the row is removed before the confirmation naming the stream is posted; any other
    // response shows the text from getResponseMessage instead.
    if (response.isSuccess()) {
      view.removeActions().onNext(response.data);
      errorSubject.onNext(getResources().getString(R.string.blocked_unblocked,
          response.data.getLabel()));
    } else {
      errorSubject.onNext(getResponseMessage(response));
    }
  }
}
