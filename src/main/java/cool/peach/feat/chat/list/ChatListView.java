/*
 * Shows the chat list in a RecyclerView, with a search header as row 0 and one row per chat after
 * it. The injected ChatListAdapter is the page observer: each Chats.Response either replaces or
 * extends its chats list, the originalChats copy and the chatsById index. The view hands the
 * presenter the adapter's click and search-query subjects, observers for updates, and lookups by
 * connection id. Adapter position p always maps to chats index p - 1, and holderChat,
 * onBindViewHolder, updateChat and insertNewPost all follow that mapping.
 */
package cool.peach.feat.chat.list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.feat.chat.list.ui.ChatSearchHeaderView;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.ItemBackgroundDecoration;
import cool.peach.ui.ItemBackgroundDecoration.BackgroundIndexProvider;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.RelativeTimes;
import cool.peach.util.RxUtils;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class ChatListView extends BasePaginatingView<Chats.Response> {

    /**
     * Most methods below read this field directly; only insertNewPost tolerates it being null.
     */
    ChatListAdapter adapter;

    public ChatListView(final Context context) {
        super(context);
    }

    public ChatListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        // Returning true from canReuseUpdatedViewHolder lets change animations rebind the same
        // holder instead of animating between two copies.
        recycler.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(final RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        int padding = getResources().getDimensionPixelOffset(R.dimen.padding_medium_large);
        // Horizontal padding only; the top and bottom stay at zero.
        recycler.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter and the background decoration are attached only the first time, so
        // reattaching the view does not add a second decoration.
        if (recycler.getAdapter() == null) {
            recycler.setAdapter(adapter);
            ItemBackgroundDecoration.attach(recycler,
                    R.drawable.btn_top,
                    R.drawable.btn_middle,
                    R.drawable.btn_bottom,
                    R.drawable.btn_solo);
        }
    }

    @Override
    public Observer<Chats.Response> pageSignal() {
        // Pages from the pager go straight to the adapter's onNext.
        return adapter;
    }

    /**
     * Emits the text typed in the header's search field, which the presenter uses for search.
     */
    public Observable<CharSequence> hideLoading() {
        return adapter.searchQueries;
    }

    @Override
    public void setEndlessLoading(final boolean endlessLoading) {
    }

    @Override
    public void reset() {
        // Only sets a flag; the next page the adapter receives replaces the list instead of being
        // appended.
        adapter.resetRequested = true;
    }

    /**
     * Emits the Chat behind each tapped row.
     */
    public Observable<Chat> showLoading() {
        return adapter.chatClicks;
    }

    /**
     * Each Chat received updates the matching row in place through updateChat.
     */
    public Observer<Chat> getChatUpdates() {
        return RxUtils.observerOf(adapter::updateChat);
    }

    /**
     * Keys are other-stream ids that onNext fills in; returns null for a connection that is not in
     * any loaded page.
     */
    public Chat findChat(final String connectionId) {
        return adapter.chatsById.get(connectionId);
    }

    /**
     * Replaces the shown list as a whole, as search results do; chatsById and originalChats stay
     * as they were.
     */
    public Observer<List<Chat>> getChatListUpdates() {
        return RxUtils.observerOf(adapter::setChats);
    }

    /**
     * The list as built from pages, before any search filtering.
     */
    public List<Chat> getOriginalConnections() {
        return adapter.originalChats;
    }

    public boolean insertNewPost(final Chat.Post post) {
        // Returns false when no adapter is set, which makes the presenter refresh.
        if (adapter == null) return false;
        return adapter.insertNewPost(post);
    }

    @Override
    protected int getEmptyRes() {
        return R.string.chat_empty;
    }

    /**
     * Acts both as the Observer of pages and as the BackgroundIndexProvider for the row background
     * decoration.
     */
    static class ChatListAdapter extends PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>
            implements BackgroundIndexProvider {

        /**
         * Null until the first page arrives; getItemCount then reports zero rows, so not even the
         * header is shown.
         */
        List<Chat> chats;
        ImageLoader imageLoader;
        PublishSubject<Chat> chatClicks = PublishSubject.create();
        PublishSubject<CharSequence> searchQueries = PublishSubject.create();
        /**
         * Set by reset(), then read and cleared by the next page in onNext.
         */
        boolean resetRequested;
        /**
         * Maps each chat's other-stream id to its Chat and is rebuilt after every page.
         */
        Map<String, Chat> chatsById = new HashMap<>();
        /**
         * Holds the same entries as chats after each page, but as a separate list, so search
         * results passed to setChats do not overwrite it.
         */
        List<Chat> originalChats = Collections.emptyList();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // View type 0 is the search header at the top of the list.
            if (viewType == 0) {
                // The searchQueries subject itself subscribes to the header's text changes, so
                // every header holder created feeds the same stream.
                ChatHeaderHolder holder = new ChatHeaderHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.feat_chat_list_header, parent, false));
                ((ChatSearchHeaderView) holder.itemView).textChanges()
                        .subscribe(this.searchQueries);
                return holder;
            }

            final ChatHolder holder =
                    new ChatHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.feat_chat_list_item, parent, false),
                            imageLoader);
            // The filter drops clicks where getAdapterPosition is NO_POSITION (-1), so holderChat
            // never computes index -2.
            RxView.clicks(holder.itemView)
                    .filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    .map(v -> {
                        return holderChat(holder, v);
                    })
                    .subscribe(this.chatClicks);
            return holder;
        }

        private Chat holderChat(final ChatHolder holder, final Void v) {
            // Row 1 is chats[0]; for example, a tap at adapter position 3 returns chats.get(2).
            return chats.get(holder.getAdapterPosition() - 1);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The header needs no binding; only chat rows are bound.
            if (holder instanceof ChatHolder) {
                ((ChatHolder) holder).bind(chats.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the search header.
            return chats == null ? 0 : (chats.size() + 1);
        }

        @Override
        public void onNext(final Chats.Response response) {
            // A response without data changes nothing, not even resetRequested.
            if (response.data == null) return;
            boolean chatsEmpty = response.data.isEmpty();

            boolean responseConnectionExists = false;
            // Only the page's first chat is checked: if its other-stream id is already known, the
            // page is treated as a fresh first page rather than a continuation.
            if (!chatsEmpty) {
                responseConnectionExists =
                        chatsById.containsKey(response.data.chats.get(0).getOtherStreamId());
            }

            // Replace the list on first load, after a reset or when the page starts with a known chat;
            // otherwise append the page.
            if (chats == null || resetRequested || responseConnectionExists) {
                // Recorded before chats is replaced, to choose between an insert notice on first
                // load and a full change notice.
                boolean chatsNull = chats == null;
                chats = new ArrayList<>(response.data.chats);
                originalChats = new ArrayList<>(response.data.chats);
                chatsById.clear();
                if (chatsNull) {
                    // getItemCount now includes the header; for example, 10 chats give an
                    // insertion of 11 rows starting at 0.
                    notifyItemRangeInserted(0, getItemCount());
                } else {
                    notifyDataSetChanged();
                }
            } else {
                // Appended rows start at size + 1, because the header shifts
                // rows by one.
                int size = chats.size();
                chats.addAll(response.data.chats);
                originalChats.addAll(response.data.chats);
                // The index is cleared here and rebuilt from the whole list below.
                chatsById.clear();
                notifyItemRangeInserted(size + 1, response.data.chats.size());
            }
            // Cleared after either branch, so one reset affects only one page.
            resetRequested = false;

            // If two chats share an other-stream id, the later one overwrites the earlier one in
            // the index.
            for (Chat chat : chats) {
                chatsById.put(chat.getOtherStreamId(), chat);
            }
        }

        public void updateChat(final Chat chat) {
            Timber.v("onUpdate(%s)", chat.id);
            // Only the first chat equal to the update is changed, and it is mutated through
            // copyFrom rather than replaced; its row is i + 1 because of the header.
            for (int i = 0, size = chats.size(); i < size; i++) {
                Chat existing = chats.get(i);
                if (chat.equals(existing)) {
                    existing.copyFrom(chat);
                    notifyItemChanged(i + 1);
                    break;
                }
            }
        }

        @Override
        public int getBackgroundIndex(final int position) {
            // -1: no background (header); 0: top, 1: middle, 2: bottom, 3: single item.
            if (position == 0) return -1;

            int itemCount = getItemCount();
            // Two items mean the header plus one chat, drawn as a single item. With 4 items,
            // position 1 is top, 2 is middle and 3 is bottom.
            if (itemCount == 2) {
                return 3;
            } else if (position == 1) {
                return 0;
            } else if (position == itemCount - 1) {
                return 2;
            } else {
                return 1;
            }
        }

        public void setChats(final List<Chat> chats) {
            // The given list becomes the adapter's list, so later updateChat and insertNewPost
            // calls work on it.
            this.chats = chats;
            notifyDataSetChanged();
        }

        public boolean insertNewPost(final Chat.Post post) {
            Timber.v("insertNewPost(chat=%s); chats=%s", post.chatId, chats);
            // Before the first page there is nothing to update, so the caller falls back to a
            // refresh.
            if (chats == null) return false;

            for (int i = 0, len = chats.size(); i < len; i++) {
                Chat chat = chats.get(i);
                // A post with a null chat id never matches.
                if (post.chatId != null && post.chatId.equals(chat.id)) {
                    chat.updateFromPost(post);
                    // The chat moves to the front; for example, a post for chats[3] moves adapter
                    // row 4 to row 1.
                    chats.remove(i);
                    chats.add(0, chat);
                    // At index 0 the chat is already first, so no move is reported.
                    if (i > 0) {
                        notifyItemMoved(i + 1, 1);
                    }
                    // Row 1 is rebound in both cases so that it shows the updated chat.
                    notifyItemChanged(1);
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemViewType(final int position) {
            // Type 0 is the header and type 1 is every chat row, matching onCreateViewHolder.
            if (position == 0) return 0;
            return 1;
        }
    }

    static class ChatHeaderHolder extends RecyclerView.ViewHolder {

        View addButton;

        public ChatHeaderHolder(final View itemView) {
            super(itemView);
            addButton = ButterKnife.findById(itemView, R.id.add);
        }
    }

    static class ChatHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor through the matching ViewBinder.
         */
        @Bind(R.id.avatar) ImageView avatar;
        @Bind(R.id.chat_state) ImageView state;
        @Bind(R.id.display_name) TextView name;
        @Bind(R.id.body) TextView preview;
        @Bind(R.id.time) TextView timestamp;
        @BindColor(R.color.text_bold) int colorUnread;
        @BindColor(R.color.text_light) int colorRead;
        private final ImageLoader imageLoader;

        public ChatHolder(final View itemView, final ImageLoader imageLoader) {
            super(itemView);
            // Views and colors are bound once per holder and reused for every chat that holder
            // later shows.
            ButterKnife.bind(this, itemView);
            this.imageLoader = imageLoader;
        }

        void bind(final Chat chat) {
            // Both branches set the color, typeface and icon, so a recycled holder never keeps the
            // previous chat's look.
            if (chat.isUnread) {
                name.setTextColor(colorUnread);
                name.setTypeface(null, Typeface.BOLD);
                state.setImageResource(R.drawable.ic_chat_bubble_1);
            } else {
                name.setTextColor(colorRead);
                name.setTypeface(null, Typeface.NORMAL);
                state.setImageResource(R.drawable.ic_chat_bubble_0);
            }
            name.setText(chat.getOtherStreamTitle());
            preview.setText(chat.getLastMessageText(preview.getContext()));
            // A chat with no last-updated date hides the time view instead of leaving the previous
            // text visible.
            if (timestamp != null) {
                Date date = chat.getLastUpdated();
                if (date == null) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setVisibility(View.VISIBLE);
                    RelativeTimes.setRelativeTime(timestamp, date);
                }
            }
            // The avatar URL is loaded into the avatar view on every bind, including when a holder
            // is reused.
            imageLoader.load(chat.getAvatarUrl()).into(avatar);
        }
    }
}
