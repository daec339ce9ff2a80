/*
 * Shows inbound friend requests in a RecyclerView with empty, error and loading states, and
 * publishes row taps as Rx streams. RequestsView owns a RequestsAdapter and edits its request list
 * directly through setRequests and removeRequest. Each edit is followed by the matching notify
 * call and a refresh of the empty text. Each row's buttons push the request at the row's current
 * position into one of four PublishSubjects, which the getters hand out as Observables. The view
 * fields stay null until onFinishInflate binds them.
 */
package cool.peach.feat.requests;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.FriendRequest;
import cool.peach.model.Stream;
import cool.peach.util.ViewUtils;
import cool.peach.views.UserView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A list of inbound friend requests. Each row shows the requester and the accept, decline and
 * ignore buttons; a tap on the requester opens their stream.
 */
public class RequestsView extends FrameLayout {
    @Bind(R.id.recycler) RecyclerView recycler;
    @Bind(R.id.empty) TextView empty;
    @Bind(R.id.error) TextView error;
    @Bind(R.id.loading) ProgressBar loading;

    /**
     * Created along with the view, so the click streams can be subscribed to before inflation
     * finishes; the four subjects live as long as this adapter.
     */
    final RequestsAdapter adapter = new RequestsAdapter();

    public RequestsView(Context context) {
        super(context);
    }

    public RequestsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only once inflation is done, so binding here, and not in a
        // constructor, is what finds them.
        ButterKnife.bind(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    /**
     * A null list shows the empty state, like an empty one.
     */
    public void setRequests(List<FriendRequest> requests) {
        // The adapter's list is cleared and refilled, so it never holds the caller's list itself,
        // and later changes to that list don't reach the rows.
        adapter.requests.clear();
        if (requests != null) {
            adapter.requests.addAll(requests);
        }
        adapter.notifyDataSetChanged();
        updateEmpty();
    }

    public void removeRequest(FriendRequest request) {
        // indexOf matches by equals and takes the first match; a request that is not in the list
        // gives -1, so nothing is removed, but the empty text is still refreshed.
        final int index = adapter.requests.indexOf(request);
        if (index >= 0) {
            adapter.requests.remove(index);
            // A single-item removal lets the rows below slide up; their click handlers read
            // positions at click time, so they stay correct after the shift.
            adapter.notifyItemRemoved(index);
        }
        updateEmpty();
    }

    private void updateEmpty() {
        ViewUtils.setVisible(empty, adapter.requests.isEmpty());
    }

    public void setLoading(boolean isLoading) {
        ViewUtils.setVisible(loading, isLoading);
    }

    public void setError(CharSequence message) {
        ViewUtils.setTextOrHide(error, message);
    }

    /**
     * A PublishSubject passes on only the taps that come after subscribing, so a late subscriber
     * misses earlier taps.
     */
    public Observable<FriendRequest> getAcceptClicks() {
        return adapter.acceptClicks;
    }

    public Observable<FriendRequest> getDeclineClicks() {
        return adapter.declineClicks;
    }

    public Observable<FriendRequest> getIgnoreClicks() {
        return adapter.ignoreClicks;
    }

    public Observable<Stream> getStreamClicks() {
        return adapter.streamClicks;
    }

    static class RequestHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user) UserView user;
        @Bind(R.id.accept) View accept;
        @Bind(R.id.decline) View decline;
        @Bind(R.id.ignore) View ignore;

        RequestHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class RequestsAdapter extends RecyclerView.Adapter<RequestHolder> {
        /**
         * RequestsView changes this list as well as reading it; every change must be followed by a
         * notify call so that adapter positions agree with the list.
         */
        final List<FriendRequest> requests = new ArrayList<>();
        final PublishSubject<FriendRequest> acceptClicks = PublishSubject.create();
        final PublishSubject<FriendRequest> declineClicks = PublishSubject.create();
        final PublishSubject<FriendRequest> ignoreClicks = PublishSubject.create();
        final PublishSubject<Stream> streamClicks = PublishSubject.create();

        /**
         * Listeners are attached once per holder and look up the holder's request at click time,
         * so a recycled holder reports the request it shows now.
         */
        @Override
        public RequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.feat_requests_item, parent, false);
            final RequestHolder holder = new RequestHolder(itemView);
            holder.accept.setOnClickListener(v -> emit(holder, acceptClicks));
            holder.decline.setOnClickListener(v -> emit(holder, declineClicks));
            holder.ignore.setOnClickListener(v -> emit(holder, ignoreClicks));
            holder.user.setOnClickListener(v -> onUserClicked(holder));
            return holder;
        }

        private void emit(RequestHolder holder, PublishSubject<FriendRequest> clicks) {
            // NO_POSITION comes back when the holder's row has been removed, or when the data set
            // has changed and no new layout has run yet; the tap is then dropped instead of
            // reading a wrong or out-of-range index.
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                clicks.onNext(requests.get(position));
            }
        }

        private void onUserClicked(RequestHolder holder) {
            final int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                streamClicks.onNext(requests.get(position).stream);
            }
        }

        @Override
        public void onBindViewHolder(RequestHolder holder, int position) {
            // Only the requester is bound per position; the button listeners were set once, when
            // the holder was made.
            holder.user.bindStream(requests.get(position).stream);
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }
    }
}
