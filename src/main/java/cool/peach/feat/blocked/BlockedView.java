/*
 * Shows the blocked streams in a paginating recycler view. Pages arrive through pageSignal into
 * the adapter, which appends them and renders each stream in a row holder. Row taps leave through
 * hideLoading as a stream of clicked streams, and unblocked streams come back through
 * removeActions to drop their rows. The adapter is field-injected and must be set before the view
 * attaches or any page is delivered.
 */
package cool.peach.feat.blocked;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.BlockedList;
import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public class BlockedView extends BasePaginatingView<BlockedList.Response> {

  BlockedAdapter adapter;

  public BlockedView(Context context) {
    super(context);
  }

  public BlockedView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BlockedView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Rows stack vertically; the layout manager is set once per inflation, before any adapter is
    // installed.
    recycler.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Hook up.
    if (recycler.getAdapter() == null) {
      recycler.setAdapter(adapter);
    }
  }

  /**
   * The adapter itself observes pages, so each page pushed here lands in its onNext below.
   */
  @Override public Observer<BlockedList.Response> pageSignal() {
    return adapter;
  }

  @Override public void setEndlessLoading(boolean endlessLoading) {
    /* nop */
  }

  public Observable<Stream> hideLoading() {
    return adapter.streamClicks;
  }

  public Observer<Stream> removeActions() {
    // Wraps removeStream in an Observer, so each stream pushed to it removes its row if that
    // stream is present.
    return RxUtils.observerOf(adapter::removeStream);
  }

  /**
   * Displays a single stream within a BlockedList.Response entity.
   */
  static class UserHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.avatar) ImageView avatar;
    @Bind(R.id.display_name) TextView displayName;
    @Bind(R.id.username) TextView username;
    @Bind(R.id.you_follow) ImageView youFollow;

    private ImageLoader imageLoader;

    public UserHolder(View itemView, ImageLoader imageLoader) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.imageLoader = imageLoader;
    }

    public void bind(Stream stream) {
      displayName.setText(stream.getLabel());
      username.setText(ViewUtils.getVisibilityLabel(itemView.getContext(), stream));
      imageLoader.load(stream.avatarSrc).into(avatar);
      youFollow.setImageResource(R.drawable.ic_blocked_user);
      youFollow.setBackground(null);
    }
  }

  /**
   * Adapter for displaying BlockedList.Response pages from the {@link BlockedService}.
   */
  static class BlockedAdapter
      extends PaginatingRecyclerView.PaginatingAdapter<UserHolder, BlockedList.Response> {

    ImageLoader imageLoader;
    List<Stream> streams;
    /**
     * One subject shared by all holders; each holder created below subscribes its own clicks into
     * it.
     */
    PublishSubject<Stream> streamClicks = PublishSubject.create();

    @Override public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      UserHolder holder = new UserHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.feat_friendfriends_item, parent, false), imageLoader);

      // Clicks on a holder with no adapter position, such as a row being removed, are dropped
      // before that position is used to index streams.
      RxView.clicks(holder.itemView)
          .filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
          .map(v -> toStream(holder, v))
          .subscribe((Observer) streamClicks);

      return holder;
    }

    private Stream toStream(UserHolder holder, Void v) {
      // The position is read at click time rather than at creation, because holders are recycled
      // across rows.
      return streams.get(holder.getAdapterPosition());
    }

    @Override public void onBindViewHolder(UserHolder holder, int position) {
      holder.bind(streams.get(position));
    }

    @Override public int getItemCount() {
      return (streams == null ? 0 : streams.size());
    }

    /**
     * The first page is copied into a new list, and later pages are appended. With 20 rows held
     * and a page of 10, this calls notifyItemRangeInserted(20, 10).
     */
    @Override public void onNext(BlockedList.Response page) {
      int nextPosition = 0;
      if (streams == null) {
        // Owning a separate ArrayList lets later pages append and removeStream delete without
        // touching the page's own list. A first page of 10 streams yields
        // notifyItemRangeInserted(0, 10).
        streams = new ArrayList<>(page.data.blockList);
      } else {
        nextPosition = streams.size();
        streams.addAll(page.data.blockList);
      }

      notifyItemRangeInserted(nextPosition, page.data.blockList.size());
    }

    public void removeStream(Stream stream) {
      // indexOf matches by equals, and a stream not in the list leaves everything unchanged.
      // Removing the middle one of three rows calls notifyItemRemoved(1), and the last row shifts
      // up.
      int position = streams.indexOf(stream);
      if (position < 0) return;
      streams.remove(position);
      notifyItemRemoved(position);
    }
  }
}
