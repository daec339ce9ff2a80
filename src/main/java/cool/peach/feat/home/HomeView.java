/*
 * Renders the home screen as one RecyclerView built from a Connections snapshot: the user's own
 * stream, an invites row, incoming requests or one rolled-up row in their place, recent friends,
 * outgoing requests and an assemble row. Callers push data in through getResponses() and the
 * request and stream sinks, and read user actions from the Observables the getters return, most of
 * them PublishSubjects fed by listeners set up as holders are created. HomeAdapter derives every
 * position, view type and background from the sizes of seven sections kept in a fixed order. Typed
 * search text is filtered on a computation thread and fed back through the adapter's onNext.
 */
package cool.peach.feat.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.media.PrefValue;
import cool.peach.model.Connections;
import cool.peach.model.Connections.Response;
import cool.peach.model.FriendRequest;
import cool.peach.model.Stream;
import cool.peach.ui.ItemBackgroundDecoration;
import cool.peach.util.RelativeTimes;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Every constructor creates the CompositeSubscription; onAttachedToWindow adds the search
 * subscriptions and onDetachedFromWindow clears them, so the search pipeline runs only while
 * attached.
 */
public class HomeView extends CoordinatorLayout {

  @Bind(R.id.recycler)
  RecyclerView recycler;

  @Bind(R.id.loading)
  ContentLoadingProgressBar loading;
  @Bind(R.id.error)
  TextView error;
  @Bind(R.id.fab)
  public FloatingActionButton fab;
  @Bind(R.id.search)
  EditText search;
  @BindDimen(R.dimen.home_bottom_margin)
  int bottomMargin;
  @BindDimen(R.dimen.padding_medium_large)
  int topMargin;
  @BindColor(R.color.text_bold)
  int textColorPrimary;
  @BindColor(R.color.text_medium)
  int textColorSecondary;

  /**
   * Neither field is assigned in this class; imageLoader is read whenever a stream or request row
   * is inflated and searchValues on attach, both without a null check, so the owner has to set
   * them first.
   */
  ImageLoader imageLoader;
  PrefValue<String> searchValues;

  HomeAdapter adapter;
  private PublishSubject<CharSequence> searchQueries = PublishSubject.create();
  CompositeSubscription subscriptions;

  public HomeView(Context context) {
    super(context);
    subscriptions = new CompositeSubscription();
  }

  public HomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    subscriptions = new CompositeSubscription();
  }

  public HomeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    subscriptions = new CompositeSubscription();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Must run first, since it fills recycler, fab and the colors and margins the item decoration
    // reads.
    ButterKnife.bind(this);

    adapter = new HomeAdapter(this);
    LinearLayoutManager layout = new LinearLayoutManager(getContext());
    recycler.setLayoutManager(layout);
    recycler.setAdapter(adapter);

    // When parent.getChildAdapterPosition(view) equals both 0 and getItemCount() - 1, as with a
    // single item, the else-if applies only topMargin.
    recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = topMargin;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
          outRect.bottom = bottomMargin;
        }
      }
    });
    // The drawables are given in top, middle, bottom, solo order; HomeAdapter implements
    // BackgroundIndexProvider, and its getBackgroundIndex returns 0 to 3 in that same order, or
    // -1.
    ItemBackgroundDecoration.attach(recycler,
        R.drawable.btn_top,
        R.drawable.btn_middle,
        R.drawable.btn_bottom,
        R.drawable.btn_solo
    );

    // Stays hidden until the first response carrying data, when HomeAdapter.onNext(Response) scales
    // it in from 0.
    fab.setVisibility(GONE);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();

    subscriptions.add(RxTextView.textChanges(search).subscribe(searchQueries));
    subscriptions.add(searchValues.observe().subscribe(this::updateSearchStyle));
    // switchMap unsubscribes from an older filter when a new query arrives, so a slow result for
    // old text can't overwrite newer text; observeOn moves delivery to the main thread because
    // applyConnections notifies the adapter.
    subscriptions.add(searchQueries.switchMap(this::filterConnections)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::applyConnections));
  }

  /**
   * A null or empty value counts as not searching. notifyDataSetChanged rebinds every row, which
   * is how the invites row picks up its white tell-friend background; "ab" gives the transparent
   * background and white icon, text and hint, while "" restores the plain ones.
   */
  private void updateSearchStyle(String value) {
    boolean searching = !TextUtils.isEmpty(value);
    adapter.searching = searching;
    adapter.notifyDataSetChanged();

    search.setBackgroundResource(
        searching ? R.drawable.home_search_bg_transparent : R.drawable.home_search_bg);
    search.setCompoundDrawablesRelativeWithIntrinsicBounds(
        searching ? R.drawable.ic_search_white : R.drawable.ic_search, 0, 0, 0);
    search.setTextColor(searching ? 0xFFFFFFFF : textColorPrimary);
    search.setHintTextColor(searching ? 0xFFFFFFFF : textColorSecondary);
  }

  /**
   * A blank constraint emits lastConnections as is, restoring the unfiltered rows; with no data
   * yet nothing is emitted, so applyConnections is skipped. lastConnections is read when the query
   * arrives, so filtering starts from the latest unfiltered data.
   */
  private Observable<Connections> filterConnections(CharSequence constraint) {
    if (ViewUtils.isBlank(constraint)) {
      return Observable.just(adapter.lastConnections);
    }
    if (adapter.lastConnections == null) {
      return Observable.empty();
    }
    // filterStreams removes entries from the list it is handed, so it gets this copy instead of
    // adapter.lastConnections.
    Connections copy = adapter.lastConnections.copy();
    // defer postpones filterStreams until subscription, and subscribeOn runs that subscription,
    // and so the loop, on the computation scheduler.
    return Observable.defer((Func0) () -> filterStreams(copy, constraint)).subscribeOn(Schedulers.computation());
  }

  /**
   * Only the connections list is narrowed; the own stream and both request lists pass through. A
   * stream is dropped unless its name or displayName is non-null and passes
   * regionMatchesIgnoreCase against the constraint's length from offset 0, so one with both null
   * is always dropped.
   */
  private static Observable filterStreams(Connections copy, CharSequence constraint) {
    if (copy.connections == null) return Observable.just(copy);
    Iterator<Stream> iter = copy.connections.iterator();
    int length = constraint.length();
    while (iter.hasNext()) {
      Stream stream = iter.next();
      if ((stream.name == null || !ViewUtils.regionMatchesIgnoreCase(stream.name, 0, constraint, 0,
          length)) && (stream.displayName == null || !ViewUtils.regionMatchesIgnoreCase(
          stream.displayName, 0, constraint, 0, length))) {
        iter.remove();
      }
    }
    return Observable.just(copy);
  }

  /**
   * A fresh Response with success 1 sends the filtered data through the normal onNext path.
   * Afterwards connections holds the filtered lists, so row clicks and positions refer to filtered
   * rows.
   */
  private void applyConnections(Connections filtered) {
    Response resp = new Response();
    resp.success = 1;
    Connections lastConn = adapter.lastConnections;
    // adapter.onNext() overwrites lastConnections with the filtered data, so restore it
    adapter.onNext((Response) resp.mergeFrom(filtered, resp));
    adapter.lastConnections = lastConn;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // clear() unsubscribes the search subscriptions but keeps the CompositeSubscription usable for
    // the next attach.
    subscriptions.clear();
  }

  public Observer<Response> getResponses() {
    return adapter;
  }

  public Observable<Stream> getStreamClicks() {
    return adapter.streamClicks;
  }

  public Observable<Void> getInviteAddFriendClicks() {
    return adapter.inviteAddFriendClicks;
  }

  public Observable<Void> getAssembleAddFriendClicks() {
    return adapter.assembleAddFriendClicks;
  }

  public Observable<Void> getRecommendedClicks() {
    return adapter.recommendedClicks;
  }

  public Observable<Void> getTellFriendClicks() {
    return adapter.tellFriendClicks;
  }

  public Observable<Void> getWallpaperClicks() {
    return adapter.wallpaperClicks;
  }

  public Observable<FriendRequest> getAcceptRequests() {
    return adapter.acceptRequests;
  }

  public Observable<FriendRequest> getDeclineRequests() {
    return adapter.declineRequests;
  }

  public Observable<FriendRequest> getIgnoreRequests() {
    return adapter.ignoreRequests;
  }

  public Observable<FriendRequest> getHideRequests() {
    return adapter.hideRequests;
  }

  public Observable<Connections> getRolledUpSelections() {
    return adapter.rolledUpSelections;
  }

  private void showLoading() {
    loading.show();
  }

  private void hideLoading() {
    loading.hide();
  }

  /**
   * View.post lets callers on any thread use this; the change runs later on the UI thread.
   */
  public void setLoading(final boolean loading) {
    if (loading) {
      post(() -> showLoading());
    } else {
      post(() -> hideLoading());
    }
  }

  public void setError(final CharSequence text) {
    ViewUtils.setTextOrHide(error, text);
  }

  /**
   * Each string is matched against FriendRequest.id, incoming list first, and the first match is
   * removed.
   */
  public Observer<String> getSearchSink() {
    return RxUtils.observerOf(adapter::removeRequestByUsername);
  }

  public Observer<FriendRequest> getFriendRequestSink() {
    return RxUtils.observerOf(adapter::addFriendRequest);
  }

  /**
   * Clicks before the first data-carrying response are dropped; later ones emit requesterStream as
   * read at click time.
   */
  public Observable<Stream> getNewStreamClicks() {
    return RxView.clicks(fab).filter((Func1<Void, Boolean>) v -> hasConnections(v))
        .map(v -> getOwnStream(v));
  }

  private Boolean hasConnections(Void v) {
    return adapter.connections != null;
  }

  private Stream getOwnStream(Void v) {
    return adapter.connections.requesterStream;
  }

  public Observer<Stream> getStreamSink() {
    return RxUtils.observerOf(adapter::updateStream);
  }

  /**
   * Once a response with data arrives, onNext never sets connections back to null, so this stays
   * true.
   */
  public boolean isDataLoaded() {
    return adapter.connections != null;
  }

  /**
   * The type constants double as section order. With an own stream, 3 incoming requests, 2 friends
   * and 1 outgoing request the sizes are 1, 1, 0, 1, 2, 1, 1: row 0 my stream, 1 invites, 2
   * rolled-up, 3 and 4 friends, 5 outgoing, 6 assemble. Sizes are recomputed from the lists on
   * every lookup.
   */
  static class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder>
      implements ItemBackgroundDecoration.BackgroundIndexProvider, Observer<Response> {

    private static final int TYPE_MY_STREAM = 0;
    private static final int TYPE_INVITES = 1;
    private static final int TYPE_INCOMING_FRIEND_REQUEST = 2;
    private static final int TYPE_ROLLED_UP = 3;
    private static final int TYPE_RECENT_FRIENDS = 4;
    private static final int TYPE_OUTGOING_FRIEND_REQUEST = 5;
    private static final int TYPE_ASSEMBLE = 6;

    /**
     * connections is what the rows show, possibly a filtered copy; lastConnections is the
     * unfiltered data, the source for filtering and the payload of rolled-up clicks.
     */
    Connections connections;
    Connections lastConnections;
    boolean searching;

    private final HomeView view;

    /**
     * Listeners created per holder in onCreateViewHolder feed these, so every holder of a type
     * emits into the same subject.
     */
    final PublishSubject<FriendRequest> acceptRequests = PublishSubject.create();
    final PublishSubject<FriendRequest> declineRequests = PublishSubject.create();
    final PublishSubject<FriendRequest> ignoreRequests = PublishSubject.create();
    final PublishSubject<FriendRequest> hideRequests = PublishSubject.create();
    final PublishSubject<Stream> streamClicks = PublishSubject.create();
    final PublishSubject<Void> tellFriendClicks = PublishSubject.create();
    final PublishSubject<Void> wallpaperClicks = PublishSubject.create();
    final PublishSubject<Void> inviteAddFriendClicks = PublishSubject.create();
    final PublishSubject<Void> assembleAddFriendClicks = PublishSubject.create();
    final PublishSubject<Void> recommendedClicks = PublishSubject.create();
    final PublishSubject<Connections> rolledUpSelections = PublishSubject.create();

    public HomeAdapter(HomeView view) {
      this.view = view;
    }

    /**
     * Listeners are attached once per holder, not per bind, and resolve the row through
     * getAdapterPosition at click time, so a recycled or shifted holder reports the item it now
     * shows.
     */
    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      final HomeViewHolder viewHolder = inflateHolder(inflater, parent, viewType);
      switch (viewType) {
        case TYPE_MY_STREAM:
          viewHolder.itemView.setOnClickListener(view -> onStreamRowClick(viewHolder, view));
          break;
        case TYPE_INCOMING_FRIEND_REQUEST:
          IncomingInviteHolder incomingViewHolder = (IncomingInviteHolder) viewHolder;
          // At NO_POSITION (-1) getItemViewType falls through to TYPE_MY_STREAM and
          // getFriendRequest returns null; notNull drops such clicks.
          RxView.clicks(incomingViewHolder.accept)
              .map(v -> getRequestForRow(viewHolder, v))
              .filter(RxUtils.notNull())
              .subscribe(acceptRequests);
          RxView.clicks(incomingViewHolder.decline)
              .map(v -> getRequestForRow(viewHolder, v))
              .filter(RxUtils.notNull())
              .subscribe(declineRequests);
          RxView.clicks(incomingViewHolder.ignore)
              .map(v -> getRequestForRow(viewHolder, v))
              .filter(RxUtils.notNull())
              .subscribe(ignoreRequests);
          break;
        case TYPE_OUTGOING_FRIEND_REQUEST:
          viewHolder.itemView.setOnClickListener(view -> onRequestRowClick(viewHolder, view));
          break;
        case TYPE_RECENT_FRIENDS:
          viewHolder.itemView.setOnClickListener(view -> onStreamRowClick(viewHolder, view));
          break;
        case TYPE_ROLLED_UP:
          RxView.clicks(viewHolder.itemView)
              .map(v -> getLastConnections(v))
              .subscribe(rolledUpSelections);
          break;
        case TYPE_INVITES:
          InvitesHolder invitesViewHolder = (InvitesHolder) viewHolder;
          RxView.clicks(invitesViewHolder.addFriend).subscribe(inviteAddFriendClicks);
          RxView.clicks(invitesViewHolder.tellFriend).subscribe(tellFriendClicks);
          RxView.clicks(invitesViewHolder.wallpaper).subscribe(wallpaperClicks);
          break;
        case TYPE_ASSEMBLE:
          AssembleHolder assembleViewHolder = (AssembleHolder) viewHolder;
          RxView.clicks(assembleViewHolder.addFriend).subscribe(assembleAddFriendClicks);
          RxView.clicks(assembleViewHolder.recommended).subscribe(recommendedClicks);
          break;
      }
      return viewHolder;
    }

    private void onStreamRowClick(HomeViewHolder holder, View view) {
      final Stream selected = getStream(holder.getAdapterPosition());
      streamClicks.onNext(selected);
    }

    private void onRequestRowClick(HomeViewHolder holder, View view) {
      FriendRequest requestForRow = getFriendRequest(holder.getAdapterPosition());
      hideRequests.onNext(requestForRow);
    }

    private FriendRequest getRequestForRow(HomeViewHolder holder, Void v) {
      return getFriendRequest(holder.getAdapterPosition());
    }

    private Connections getLastConnections(Void v) {
      return lastConnections;
    }

    /**
     * The my-stream and both request rows pass styleUnread false; friend rows use the two-argument
     * constructor, which sets it. Any other view type throws IllegalArgumentException.
     */
    private HomeViewHolder inflateHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
      switch (viewType) {
        case TYPE_MY_STREAM:
          return new StreamHolder(view.imageLoader,
              inflater.inflate(R.layout.feat_home_item_my_stream, parent, false), false);
        case TYPE_INCOMING_FRIEND_REQUEST:
          return new IncomingInviteHolder(view.imageLoader,
              inflater.inflate(R.layout.feat_home_item_invite, parent, false));
        case TYPE_OUTGOING_FRIEND_REQUEST:
          return new OutgoingInviteHolder(view.imageLoader,
              inflater.inflate(R.layout.feat_home_item_invite_out, parent, false));
        case TYPE_RECENT_FRIENDS:
          return new StreamHolder(view.imageLoader,
              inflater.inflate(R.layout.feat_home_item_stream, parent, false));
        case TYPE_ROLLED_UP:
          return new HomeViewHolder(
              inflater.inflate(R.layout.feat_home_item_rolledup, parent, false));
        case TYPE_INVITES:
          return new InvitesHolder(inflater.inflate(R.layout.feat_home_item_invites, parent, false));
        case TYPE_ASSEMBLE:
          return new AssembleHolder(inflater.inflate(R.layout.feat_home_assemble, parent, false));
      }
      throw new IllegalArgumentException("Unexpected viewType: " + viewType);
    }

    /**
     * StreamHolder is tested first because both invite holders extend it. A row whose root is a
     * TextView shows the full inboundFriendRequests size, e.g. 5 while those 5 are collapsed.
     */
    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
      if (holder instanceof StreamHolder) {
        Stream stream = getStream(position);
        ((StreamHolder) holder).bindStream(stream);
      } else if (holder.itemView instanceof TextView) {
        int num = connections.inboundFriendRequests.size();
        Context context = holder.itemView.getContext();
        ((TextView) holder.itemView).setText(context.getString(R.string.home_friend_requests, num));
      } else if (holder instanceof InvitesHolder) {
        ((InvitesHolder) holder).updateTellFriendBackground(searching);
      }
    }

    /**
     * In the seven-row example, position 4 is a friend row: its section starts at 1+1+0+1 = 3, so
     * connections.get(1). Other types and out-of-range indexes give null.
     */
    Stream getStream(int position) {
      Connections data = connections;
      if (data == null) {
        return null;
      }
      int viewType = getItemViewType(position);
      switch (viewType) {
        case TYPE_INCOMING_FRIEND_REQUEST:
        case TYPE_OUTGOING_FRIEND_REQUEST:
          FriendRequest req = getFriendRequest(position);
          return req == null ? null : req.stream;
        case TYPE_MY_STREAM:
          return data.requesterStream;
        case TYPE_RECENT_FRIENDS:
          final int sectionOffset = getSectionOffset(data, TYPE_RECENT_FRIENDS);
          final int index = position - sectionOffset;
          if (index < 0 || index >= getSectionSize(data, TYPE_RECENT_FRIENDS)) return null;
          return data.connections.get(index);
      }
      return null;
    }

    /**
     * Non-request rows give null; with an own stream incoming rows start at 2, so position 3 reads
     * inboundFriendRequests.get(1).
     */
    FriendRequest getFriendRequest(int position) {
      Connections data = connections;
      if (data == null) {
        return null;
      }
      int viewType = getItemViewType(position);
      boolean isInbound = viewType == TYPE_INCOMING_FRIEND_REQUEST;
      if (!isInbound && viewType != TYPE_OUTGOING_FRIEND_REQUEST) {
        return null;
      }
      final int sectionOffset = getSectionOffset(data, viewType);
      final int index = position - sectionOffset;
      final int size = getSectionSize(data, viewType);
      if (index < 0 || index >= size) return null;
      return isInbound ? data.inboundFriendRequests.get(index)
          : data.outboundFriendRequests.get(index);
    }

    /**
     * Starts at the row count and walks sections down from assemble, subtracting each non-empty
     * size until the position reaches that section's start. Position 4 in the example: 7, minus 1
     * is 6, minus 1 is 5, minus 2 is 3, and 4 >= 3 gives TYPE_RECENT_FRIENDS. Empty sections are
     * never chosen; negative positions return 0.
     */
    @Override public int getItemViewType(int position) {
      Connections data = connections;
      if (data == null) {
        return 0;
      }
      int offset = getSectionOffset(data, TYPE_ASSEMBLE + 1);
      for (int i = TYPE_ASSEMBLE; i >= 0; i--) {
        int size = getSectionSize(data, i);
        if (size > 0) {
          offset -= size;
          if (position >= offset) {
            return i;
          }
        }
      }
      return 0;
    }

    /**
     * Rows between invites and assemble form a run: 0 at its start, 1 inside, 2 at its end, 3 for
     * a lone row. In the example, position 3 gives 1 and position 5, before assemble, gives 2;
     * with no own stream and one friend the only row gets 3.
     */
    @Override public int getBackgroundIndex(int position) {
      Connections data = connections;
      int viewType = getItemViewType(position);
      switch (viewType) {
        case TYPE_ROLLED_UP:
          return 0;
        case TYPE_INVITES:
          return -1;
        case TYPE_MY_STREAM:
          return 3;
        case TYPE_ASSEMBLE:
          return -1;
        default:
          if (data.requesterStream == null && getItemCount() == 1) {
            return 3;
          }
          if (data.requesterStream == null && position == 0) {
            return 0;
          }
          // Position is at least 1 here, as position 0 is my stream or returned above; isLast
          // returns before position + 1 is read.
          boolean isLast = position == getItemCount() - 1;
          int prevViewType = getItemViewType(position - 1);
          if (isLast && prevViewType != TYPE_INVITES) {
            return 2;
          }
          if (isLast) {
            return 3;
          }
          int nextViewType = getItemViewType(position + 1);
          if (nextViewType == TYPE_ASSEMBLE && prevViewType == TYPE_INVITES) {
            return 3;
          }
          if (nextViewType == TYPE_ASSEMBLE) {
            return 2;
          }
          if (prevViewType == TYPE_INVITES) {
            return 0;
          }
          return 1;
      }
    }

    /**
     * The start of the section after assemble is the total of all seven sizes, or 0 while
     * connections is null.
     */
    @Override public int getItemCount() {
      return getSectionOffset(connections, TYPE_ASSEMBLE + 1);
    }

    /**
     * The else-if conditions assign connections, so their order matters: nothing before or now
     * removes zero rows; a response without data keeps old data; first data inserts all rows; new
     * over old refreshes all. The last branch only runs with no prior data and empty response
     * data.
     */
    @Override public void onNext(Response response) {
      Connections data = connections;
      if (data == null && response == null) {
        notifyItemRangeRemoved(0, getItemCount());
      } else if (data != null && (response == null || response.data == null)) {
        Timber.w("Got null connections, but had existing");
      } else if (data == null && (connections = response.data) != null) {
        notifyItemRangeInserted(0, getItemCount());
        lastConnections = response.data;
      } else if ((connections = response.data) != null) {
        Timber.i("onNext new data=%s", response);
        notifyDataSetChanged();
        lastConnections = response.data;
      } else {
        Timber.i("onNext notifyChanged (new=%s)", response);
        notifyDataSetChanged();
        lastConnections = null;
      }

      // Runs only while the fab is GONE, so later responses don't restart the animation.
      if (view.fab.getVisibility() == GONE && response != null && response.data != null) {
        view.fab.setScaleX(0);
        view.fab.setScaleY(0);
        view.fab.setVisibility(VISIBLE);
        view.fab.animate().scaleX(1).scaleY(1);
      }
    }

    @Override public void onError(Throwable e) {
    }

    @Override public void onCompleted() {
    }

    /**
     * -1 means no id matched or the incoming section was collapsed; both fall back to a full
     * refresh.
     */
    public void removeRequestByUsername(String username) {
      Connections data = connections;
      if (data == null) {
        return;
      }
      final int index = removeRequest(data, username);
      if (index >= 0) {
        notifyItemRemoved(index);
      } else {
        notifyDataSetChanged();
      }
    }

    /**
     * -1 means the section is collapsed after the insert, so the whole list is refreshed.
     */
    public void addFriendRequest(FriendRequest request) {
      Connections data = connections;
      if (data == null) {
        return;
      }
      final int index = addRequest(data, request);
      if (index >= 0) {
        notifyItemInserted(index);
      } else {
        notifyDataSetChanged();
      }
    }

    public void updateStream(Stream changed) {
      Timber.v("onUpdate: %s", changed);

      Connections data = connections;
      if (data == null) {
        return;
      }
      final int index = replaceStream(data, changed);

      if (index >= 0) {
        Timber.v("notifyChanged(%d)", index);
        notifyItemChanged(index);
      }
    }

    /**
     * With 3 requests and 2 friends, incoming is 0 and rolled-up 1; 2 requests and 5 friends also
     * collapse; 2 and 4 give 2 and 0. Invites is sized like my stream.
     */
    static int getSectionSize(Connections data, int section) {
      if (data == null) return 0;
      switch (section) {
        default: {
          // Many requests or connections collapse the incoming requests into one rolled-up row.
          int connectionsSize = data.connections == null ? 0 : data.connections.size();
          int requestsSize = data.inboundFriendRequests == null ? 0
              : data.inboundFriendRequests.size();
          final boolean collapse = requestsSize > 2 || connectionsSize > 4;
          return section == TYPE_INCOMING_FRIEND_REQUEST ? (collapse ? 0 : requestsSize)
              : (requestsSize > 0 && collapse ? 1 : 0);
        }
        case TYPE_OUTGOING_FRIEND_REQUEST:
          return data.outboundFriendRequests == null ? 0 : data.outboundFriendRequests.size();
        case TYPE_RECENT_FRIENDS:
          return data.connections == null ? 0 : data.connections.size();
        case TYPE_INVITES:
        case TYPE_MY_STREAM:
          return data.requesterStream == null ? 0 : 1;
        // Needs an own stream and fewer than 5 friends, a null list counting as none.
        case TYPE_ASSEMBLE:
          if (data.requesterStream == null) {
            return 0;
          } else {
            return data.connections == null || data.connections.size() < 5 ? 1 : 0;
          }
      }
    }

    /**
     * Sums all sizes before the section, giving its first position; section 0 always starts at 0.
     */
    static int getSectionOffset(Connections data, int section) {
      if (data == null) return 0;
      int start = 0;
      for (int i = 0; i < section; i++) {
        int size = getSectionSize(data, i);
        start += size;
      }
      return start;
    }

    /**
     * copyFrom updates the stored instance in place. Returns 0 for the own stream, the friend
     * section's start plus the list index (e.g. 3 + 1 = 4), or -1 without a match.
     */
    static int replaceStream(final Connections data, final Stream changed) {
      final Stream ownStream = data.requesterStream;
      if (changed.equals(ownStream)) {
        ownStream.copyFrom(changed);
        return getSectionOffset(data, TYPE_MY_STREAM);
      } else {
        final List<Stream> streams = data.connections;
        if (streams == null) {
          return -1;
        }
        final int streamsSize = streams.size();
        boolean replaced = false;
        int index = -1;
        for (int i = 0; i < streamsSize; i++) {
          Stream stream = streams.get(i);
          if (stream.equals(changed)) {
            stream.copyFrom(changed);
            replaced = true;
            index = i;
            break;
          }
        }
        if (!replaced) {
          return index;
        }
        int base = getSectionOffset(data, TYPE_RECENT_FRIENDS);
        return base + index;
      }
    }

    /**
     * Collapse is read before removing: with 3 requests and 2 friends, removing one expands the
     * section, so -1 makes the caller refresh everything.
     */
    static int removeRequest(final Connections data, final String requestId) {
      final List<FriendRequest> inboundRequests = data.inboundFriendRequests;
      final int inboundSize = inboundRequests == null ? 0 : inboundRequests.size();
      for (int i = 0; i < inboundSize; i++) {
        final FriendRequest req = inboundRequests.get(i);
        if (requestId.equals(req.id)) {
          final boolean collapsed = getSectionSize(data, TYPE_INCOMING_FRIEND_REQUEST) == 0;
          inboundRequests.remove(i);
          if (collapsed) {
            return -1;
          }
          // Still valid after the removal, since only my stream and invites precede this section.
          final int base = getSectionOffset(data, TYPE_INCOMING_FRIEND_REQUEST);
          return base + i;
        }
      }
      final List<FriendRequest> outboundRequests = data.outboundFriendRequests;
      final int outboundSize = outboundRequests == null ? 0 : outboundRequests.size();
      for (int i = 0; i < outboundSize; i++) {
        final FriendRequest req = outboundRequests.get(i);
        if (requestId.equals(req.id)) {
          outboundRequests.remove(i);
          // Earlier sections never use the outgoing list, so this start is unchanged by the
          // removal.
          final int base = getSectionOffset(data, TYPE_OUTGOING_FRIEND_REQUEST);
          return base + i;
        }
      }
      return -1;
    }

    /**
     * New requests go to the head of their list, so the returned row is the section's first. With
     * 2 incoming requests and 1 friend, a third collapses the section and gives -1.
     */
    static int addRequest(Connections data, FriendRequest request) {
      if (request.outgoing) {
        if (data.outboundFriendRequests == null) {
          data.outboundFriendRequests = new ArrayList<>();
          data.outboundFriendRequests.add(request);
        } else {
          data.outboundFriendRequests.add(0, request);
        }
        return getSectionOffset(data, TYPE_OUTGOING_FRIEND_REQUEST);
      }
      if (data.inboundFriendRequests == null) {
        data.inboundFriendRequests = new ArrayList<>();
      }
      data.inboundFriendRequests.add(0, request);
      return getSectionSize(data, TYPE_INCOMING_FRIEND_REQUEST) == 0 ? -1
          : getSectionOffset(data, TYPE_INCOMING_FRIEND_REQUEST);
    }
  }

  static class HomeViewHolder extends RecyclerView.ViewHolder {

    public HomeViewHolder(View itemView) {
      super(itemView);
    }
  }

  static class InvitesHolder extends HomeViewHolder {

    @Bind(R.id.tell_friend)
    TextView tellFriend;
    @Bind(R.id.add_friend)
    View addFriend;
    @Bind(R.id.wallpaper)
    View wallpaper;

    public InvitesHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void updateTellFriendBackground(boolean searching) {
      tellFriend.setBackgroundResource(
          searching ? R.drawable.home_tell_friend_white : R.drawable.home_tell_friend);
    }
  }

  static class AssembleHolder extends HomeViewHolder {

    @Bind(R.id.add_friend)
    View addFriend;
    @Bind(R.id.recommended)
    View recommended;

    public AssembleHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Only avatar and name are required; preview, timestamp and online may be null.
   */
  static class StreamHolder extends HomeViewHolder {

    final boolean styleUnread;
    final ImageLoader imageLoader;

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.display_name)
    TextView name;
    @Bind(R.id.body)
    TextView preview;
    @Bind(R.id.time)
    TextView timestamp;
    @Bind(R.id.online)
    View online;

    @BindColor(R.color.text_bold)
    int colorUnread;
    @BindColor(R.color.text_light)
    int colorRead;

    public StreamHolder(ImageLoader imageLoader, View itemView) {
      this(imageLoader, itemView, true);
    }

    public StreamHolder(ImageLoader imageLoader, View itemView, boolean styleUnread) {
      super(itemView);
      this.imageLoader = imageLoader;
      this.styleUnread = styleUnread;
      ButterKnife.bind(this, itemView);
    }

    public void bindStream(Stream stream) {
      if (styleUnread) {
        // isLastPostFavorite() true gives colorUnread and bold, otherwise colorRead and normal.
        boolean unread = stream.isLastPostFavorite();
        name.setTextColor(unread ? colorUnread : colorRead);
        name.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
      }
      name.setText(stream.getLabel());
      if (online != null) {
        ViewUtils.setVisible(online, stream.isRecentlyOnline());
      }
      if (preview != null) {
        preview.setText(stream.getLastPostText(preview.getContext()));
      }
      if (timestamp != null) {
        // With no last post date the time label is hidden, though its favorite icon is still set.
        Date lastPostDate = stream.getLastPostDate();
        if (lastPostDate == null) {
          timestamp.setVisibility(GONE);
        } else {
          timestamp.setVisibility(VISIBLE);
          RelativeTimes.setRelativeTime(timestamp, lastPostDate);
        }
        timestamp.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
            stream.isFavorite ? R.drawable.ic_user_favorite : 0, 0);
      }
      imageLoader.load(stream.avatarSrc).into(avatar);
    }
  }

  /**
   * Its preview field, bound to R.id.preview, hides StreamHolder.preview (R.id.body):
   * super.bindStream fills the body view if present, then this override writes the invite text.
   */
  static class OutgoingInviteHolder extends StreamHolder {

    @Bind(R.id.preview)
    TextView preview;

    public OutgoingInviteHolder(ImageLoader imageLoader, View itemView) {
      super(imageLoader, itemView, false);
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindStream(Stream stream) {
      super.bindStream(stream);
      Resources res = itemView.getResources();
      preview.setText(res.getString(R.string.home_invite_preview, stream.getLabel()));
    }
  }

  static class IncomingInviteHolder extends StreamHolder {

    @Bind(R.id.accept)
    View accept;
    @Bind(R.id.decline)
    View decline;
    @Bind(R.id.ignore)
    View ignore;
    @Bind(R.id.username)
    TextView username;

    /**
     * Reused on every bind; setLength(0) drops the previous row's text first.
     */
    StringBuilder usernameBuilder = new StringBuilder(16);

    public IncomingInviteHolder(ImageLoader imageLoader, View itemView) {
      super(imageLoader, itemView, false);
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindStream(Stream stream) {
      super.bindStream(stream);
      usernameBuilder.setLength(0);
      usernameBuilder.append('(').append(stream.name).append(')');
      username.setText(usernameBuilder);
    }
  }
}
