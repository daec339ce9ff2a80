/*
 * Shows a paged list of streams in a RecyclerView; pageSignal() hands out the adapter as the
 * observer that takes each Connections.Response page. On attach the adapter is created once, the
 * toolbar is dropped unless showToolbar is set, and the current user is tracked so that user's own
 * row hides its follow toggle. Row taps leave through getUserClicks and follow-toggle taps through
 * hideLoading. Streams sent to the showLoading observer refresh a matching row's follow state.
 */
package cool.peach.feat.friendfriends;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.AuthToken;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class FFView extends BasePaginatingView<Connections.Response> {

    /**
     * Must be set before rows are created, because every UserHolder takes it in
     * onCreateViewHolder.
     */
    ImageLoader imageLoader;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Receives the stream of each row whose follow toggle is tapped; the adapter pushes into it
     * and hideLoading exposes it.
     */
    PublishSubject<Stream> streamSubject = PublishSubject.create();
    /**
     * Must be non-null by the time the view is attached, because onAttachedToWindow subscribes to
     * it.
     */
    Observable<AuthToken> userObservable;
    boolean showToolbar;
    boolean showViewAll;
    private AuthToken currentUser;
    private FFView.FollowersAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public FFView(Context context) {
        super(context);
    }

    public FFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter is made on the first attach only, so showViewAll is read once and later
        // changes do not reach it. A re-attach keeps the rows already loaded.
        if (adapter == null) {
            adapter = new FollowersAdapter(streamSubject, showViewAll);
            recycler.setAdapter(adapter);
        }
        if (!showToolbar) {
            // The toolbar's parent, not the toolbar itself, is removed from this view.
            removeView((View) toolbar.getParent());
        }
        // Users are delivered on the main thread. The subscription is cleared on detach and added
        // again on the next attach.
        subscriptions.add(
                userObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setCurrentUser)
        );
    }

    private void setCurrentUser(AuthToken currentUser) {
        // Rows already bound are not refreshed here, so their toggle visibility changes only when
        // they are bound again.
        this.currentUser = currentUser;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

    @Override
    public Observer<Connections.Response> pageSignal() {
        return adapter;
    }

    @Override
    public void setEndlessLoading(boolean enabled) {
        //NOOP
    }

    public Observable<Stream> hideLoading() {
        return streamSubject;
    }

    public Observer<Stream> showLoading() {
        // adapter::updateStream reads adapter at the moment this runs, so calling it before the
        // first attach fails.
        return RxUtils.observerOf(adapter::updateStream);
    }

    public Observable<Stream> getUserClicks() {
        return adapter.userClicks;
    }

    @Override
    protected int getEmptyRes() {
        return super.getEmptyRes();
    }

    public void showCountHeader() {
        adapter.countHeaderShown = true;
        // notifyDataSetChanged redraws every row, because the header shifts each user row down by
        // one.
        adapter.notifyDataSetChanged();
    }

    public Observable<Void> getViewAllClicks() {
        return adapter.viewAllClicks;
    }

    static class CountHolder extends RecyclerView.ViewHolder {

        private final TextView countView;

        public CountHolder(View view) {
            super(view);
            // The inflated count layout must itself be a TextView, since it is cast here.
            this.countView = (TextView) view;
        }

        void setCount(int count) {
            final Resources resources = countView.getResources();
            // count is passed both to pick the plural form and as the format argument.
            countView.setText(resources.getQuantityString(R.plurals.followers_count, count, count));
        }
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        private final ImageLoader imageLoader;
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.display_name)
        TextView displayName;
        @Bind(R.id.username)
        TextView username;
        @Bind(R.id.you_follow)
        View youFollow;
        @Bind(R.id.bio)
        TextView bio;

        public UserHolder(View view, ImageLoader imageLoader) {
            super(view);
            this.imageLoader = imageLoader;
            ButterKnife.bind(this, view);
        }

        public void bind(Stream stream) {
            displayName.setText(stream.getLabel());
            username.setText(ViewUtils.getVisibilityLabel(itemView.getContext(), stream));
            imageLoader.load(stream.avatarSrc).into(avatar);
            youFollow.setSelected(stream.youFollow);
            if (bio != null) {
                bio.setText(stream.bio);
            }

        }
    }

    private class ViewAllHolder extends RecyclerView.ViewHolder {

        public ViewAllHolder(View view) {
            super(view);
        }
    }

    /**
     * Lays out an optional count header at position 0, then the user rows, then an optional
     * view-all footer last. View types are 0 for a user without bio, 1 for a user with bio, 2 for
     * the header and 3 for the footer. With 3 streams and both extras shown there are 5 items:
     * header at 0, users at 1 to 3 mapping to streams 0 to 2, and footer at 4.
     */
    class FollowersAdapter extends PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Connections.Response> {

        final PublishSubject<Stream> userClicks = PublishSubject.create();
        final PublishSubject<Void> viewAllClicks = PublishSubject.create();
        final Observer<Stream> streamSource;
        final boolean showViewAll;
        int followerCount = 0;
        boolean countHeaderShown = false;
        List<Stream> streams = null;

        public FollowersAdapter(Observer<Stream> streamSource, boolean showViewAll) {
            this.streamSource = streamSource;
            this.showViewAll = showViewAll;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 2) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feat_friendfriends_item_count, parent, false);
                return new CountHolder(view);
            } else if (viewType == 3) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.feat_friendfriends_view_all, parent, false);
                ViewAllHolder viewAllHolder = new ViewAllHolder(view);
                RxView.clicks(viewAllHolder.itemView).subscribe(viewAllClicks);
                return viewAllHolder;
            } else {
                int layoutId = viewType == 0 ? R.layout.feat_friendfriends_item : R.layout.feat_friendfriends_item_withbio;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(layoutId, parent, false);
                UserHolder holder = new UserHolder(view, imageLoader);
                // Taps are dropped while the holder has no adapter position, such as while it is
                // being removed. Otherwise the position is read at tap time, so it follows moves.
                RxView.clicks(holder.itemView).filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        .map(v -> onAvatarTap(holder, v)).subscribe(userClicks);
                // Follow-toggle taps send the row's stream into streamSource, which is the view's
                // streamSubject.
                RxView.clicks(holder.youFollow).filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                        .map(v -> onFollowTap(holder, v)).subscribe(streamSource);
                return holder;
            }

        }

        private Stream onAvatarTap(UserHolder holder, Void next) {
            return getStream(holder.getAdapterPosition());
        }

        private Stream onFollowTap(UserHolder holder, Void next) {
            return getStream(holder.getAdapterPosition());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UserHolder) {
                UserHolder userHolder = (UserHolder) holder;
                Stream stream = getStream(position);
                userHolder.bind(stream);
                // The toggle shows only when the stream has an id, the current user is known, and
                // the row is not the current user's own stream.
                ViewUtils.setVisible(userHolder.youFollow, stream.id != null && currentUser != null && !stream.id.equals(currentUser.streamIdent));
            } else if (holder instanceof CountHolder) {
                ((CountHolder) holder).setCount(this.followerCount);
            }
        }

        @Override
        public int getItemCount() {
            int streamCount = showViewAll ? 1 : 0;
            if (streams == null) {
                return streamCount;
            } else {
                return streams.size() + (countHeaderShown ? 1 : 0) + streamCount;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The header check comes first, so with the header shown, position 0 is never treated
            // as the footer or a user row.
            if (position == 0 && countHeaderShown) {
                return 2;
            } else if (position == this.getItemCount() - 1 && showViewAll) {
                return 3;
            } else {
                if (TextUtils.isEmpty(getStream(position).bio)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public void onNext(Connections.Response items) {
            // previous counts the header and user rows but not the footer, so new rows are
            // inserted just before the footer. Example: footer shown, no header, no streams, and a
            // page of 10 arrives; previous is 0, the count becomes 11, and the range is (0, 10).
            int previous = getItemCount() - (showViewAll ? 1 : 0);
            Connections connections = items.data;
            List<Stream> stats = connections.getStreams();
            if (stats != null && !stats.isEmpty()) {
                if (streams == null) {
                    streams = new ArrayList<>(stats);
                    // The follower count is taken from the first non-empty page only; later pages
                    // just append.
                    followerCount = connections.followerCount;
                } else {
                    streams.addAll(stats);
                }
                notifyItemRangeInserted(previous, getItemCount() - previous - (showViewAll ? 1 : 0));
            }
        }

        public void updateStream(Stream stream) {
            int count = streams == null ? 0 : streams.size();
            for (int i = 0; i < count; i++) {
                Stream s = streams.get(i);
                // Only youFollow is copied, and only to the first stream with a matching id; a
                // stream not in the list is ignored.
                if (s.id.equals(stream.id)) {
                    s.youFollow = stream.youFollow;
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        Stream getStream(int position) {
            // With the header shown, position 1 maps to index 0.
            return streams.get((countHeaderShown ? -1 : 0) + position);
        }
    }
}
