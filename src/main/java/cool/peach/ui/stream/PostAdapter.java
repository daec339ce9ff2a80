/*
 * Flattens posts into rows for a paginated stream: a post usually becomes one row post per message
 * part plus, depending on layoutMode, a meta row built on a placeholder part, and this single row
 * list drives item count, view types and binding. Pages arrive through onNext and are appended;
 * single posts can be inserted, updated, upserted or removed, each followed by the matching
 * RecyclerView notification. originalPosts maps each stored source post to itself and decides
 * whether upsertPost updates or inserts. A row's view type is its first part type's ordinal plus
 * one, which createHolder maps back to pick a holder.
 */
package cool.peach.ui.stream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.feat.stream.ui.VideoPartView;
import cool.peach.model.MessagePart;
import cool.peach.model.MessagePart.Type;
import cool.peach.model.MessagePart.Unsupported;
import cool.peach.model.Post;
import cool.peach.model.PostHolder;
import cool.peach.ui.PaginatingRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import timber.log.Timber;

public class PostAdapter<T extends PostHolder<? extends Post>>
        extends PaginatingRecyclerView.PaginatingAdapter {

    private static final int unsupportedViewType = Type.UNSUPPORTED.ordinal() + 1;
    protected static final int placeholderViewType = unsupportedViewType + 1;

    /**
     * Rows in adapter order; a tutorial post is stored whole as one row.
     */
    protected final List<Post> posts;
    /**
     * Scratch list cleared and refilled on each insertPostItems call.
     */
    private final List<Post> pendingPosts;
    final RequestManager glide;
    /**
     * 1 puts a post's meta row before its part rows; 0 adds it after them when shouldShowTrailer
     * allows.
     */
    final int layoutMode;
    final int interItemPadding;

    public HashMap<Post, Post> originalPosts;

    protected boolean showMeta;
    /**
     * Index just past the rows of the latest pinned post appended to a non-empty list; 0 until
     * then.
     */
    private int newestEnd;
    private int pinnedCount;

    protected PostAdapter(Context context, RequestManager glide, int layoutMode) {
        originalPosts = new HashMap<>();
        posts = new ArrayList<>();
        pendingPosts = new ArrayList<>();
        this.glide = glide;
        this.layoutMode = layoutMode;
        this.interItemPadding = context.getResources()
                .getDimensionPixelSize(R.dimen.stream_inter_item);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PartViewHolder) holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override public void onNext(Object page) {
        // The erased cast only checks for PostHolder; other pages throw ClassCastException.
        addPosts((T) page);
    }

    public PartViewHolder createHolder(ViewGroup parent, int viewType) {
        // View types start at 1: a part type with ordinal 4 has view type 5 and reads back
        // viewTypes[4].
        return createHolderForType(parent, viewTypes[viewType - 1]);
    }

    protected PartViewHolder createHolderForType(ViewGroup parent, Type viewType) {
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TEXT:
                return new TextViewHolder((TextView) inflater
                        .inflate(R.layout.feat_stream_item, parent, false));
            case IMAGE:
            // Images and GIFs share a holder around a code-built, full-width ImageView spaced by
            // interItemPadding margins.
            case GIF: {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = interItemPadding;
                lp.bottomMargin = interItemPadding;
                view.setLayoutParams(lp);
                return new GifViewHolder(parent, glide, view);
            }
            case VIDEO: {
                VideoPartView view = new VideoPartView(context);
                view.setPadding(0, interItemPadding, 0, interItemPadding);
                return new VideoViewHolder(parent, view);
            }
            case MUSIC:
                return new MusicHolder(inflater
                        .inflate(R.layout.feat_stream_item, parent, false));
            case LOCATION:
                return new LocationHolder(glide, inflater
                        .inflate(R.layout.feat_stream_item_location, parent, false));
            case LINK:
                return new LinkHolder(inflater
                        .inflate(R.layout.feat_stream_item_link, parent, false));
            // UNSUPPORTED and every part type without its own case get the empty holder.
            case UNSUPPORTED:
            default:
                return new EmptyPartViewHolder(inflater
                        .inflate(R.layout.feat_stream_item_unsupported, parent, false));
        }
    }

    public void bindHolder(PartViewHolder holder, int position) {
        holder.bind(getPost(position));
    }


    @Override public int getItemCount() {
        return posts.size();
    }

    @Override public int getItemViewType(int position) {
        final List<MessagePart> parts = getPost(position).parts;
        // Only the first part decides the type; null or empty parts, or a null type, fall back to
        // the unsupported type.
        if (parts == null || parts.isEmpty()) {
            return unsupportedViewType;
        }
        Type parsedType = parts.get(0).getType();
        if (parsedType == null) {
            return unsupportedViewType;
        }
        return viewTypeFor(parsedType);
    }

    public void setShowMeta(boolean showMeta) {
        this.showMeta = showMeta;
    }

    public Post getPost(int position) {
        // Negative positions are logged with a stack trace and yield null, which the item
        // decoration checks for; positions past the end still throw.
        if (position < 0) {
            Timber.i(new Exception("Wanted post at " + position),
                    "Requested post at %d", position);
            return null;
        }
        return posts.get(position);
    }

    public Post getOriginalPost(int position) {
        final Post post = getPost(position);
        return originalPosts.get(post);
    }

    public int indexOfPostId(String postId) {
        final int l = posts.size();
        for (int i = 0; i < l; i++) {
            if (posts.get(i).id.equals(postId)) return i;
        }
        return -1;
    }

    public void addPosts(T holder) {
        List<? extends Post> posts = holder.getPosts();
        if (posts == null) return;

        final int start = getItemCount();
        int count = 0, l = posts.size();
        // The page is walked last to first and each post appended, so it lands reversed; all its
        // rows go out in one range from the old count, e.g. 10 rows plus posts of 3 and 2 rows
        // notify 5 inserted from 10.
        if (l > 0) {
            for (int i = l - 1; i >= 0; i--) {
                Post post = posts.get(i);
                if (post.pinned) pinnedCount++;
                count += insertPostItems(this.posts.size(), post);
            }
            notifyItemRangeInserted(start, count);
        }
    }

    public void insertPost(Post post) {
        final int pos = getHeaderCount();
        final List<MessagePart> parts = post.parts;
        // Tutorial posts go in unexpanded as one row at list index 0; others are expanded into
        // rows at the header count.
        if (parts != null && !parts.isEmpty()
                && parts.get(0).getType() == Type._TUTORIAL) {
            // tutorial post
            storeOriginalPost(post);
            posts.add(0, post);
            notifyItemInserted(pos);
        } else {
            notifyItemRangeInserted(pos, insertPostItems(pos, post));
        }
    }

    public int getNewestEnd() {
        return newestEnd;
    }

    public int getPinnedCount() {
        return pinnedCount;
    }

    public void removePost(Post post) {
        originalPosts.remove(post);
        Iterator<Post> iterator = posts.iterator();
        int start = -1;
        int position = -1;
        int count = 0;
        // Every matching row is removed; start is the first match's index before removal, so
        // matches at 4, 5 and 6 notify 3 removed from 4.
        while (iterator.hasNext()) {
            ++position;
            if (!iterator.next().matches(post)) continue;

            iterator.remove();
            if (start == -1) {
                start = position;
                count = 1;
            } else {
                ++count;
            }
        }

        if (start != -1) {
            Timber.v("NotifyRemoved @%d - %d", start, count);
            notifyItemRangeRemoved(start, count);
        }
    }

    public void updatePost(Post post) {
        final int headerOffset = getHeaderCount();
        int start = -1;
        int count = 0;
        final List<Post> posts = this.posts;
        int l = posts.size();
        for (int i = 0; i < l; i++) {
            try {
                final Post existing = posts.get(i);
                if (existing.matches(post)) {
                    if (start == -1) {
                        start = i;
                        count = 1;
                    } else {
                        count++;
                    }

                    // The row takes the new post's fields but keeps its own parts, so its content
                    // and view type stay; its map entry is dropped before it changes.
                    originalPosts.remove(existing);
                    final List<MessagePart> parts = existing.parts;
                    existing.updateWith(post);
                    existing.parts = parts;
                }
            } catch (IndexOutOfBoundsException e) {
                Timber.i(e, "Oh snap.");
            }
        }

        storeOriginalPost(post);

        if (count > 0) {
            notifyItemRangeChanged(start + headerOffset, count);
        }
    }

    public void upsertPost(Post post) {
        // Relies on Post equality: a stored original is updated in place, anything else is
        // inserted.
        if (originalPosts.containsKey(post)) {
            updatePost(post);
        } else {
            insertPost(post);
        }
    }

    /**
     * Returns how many rows were spliced in at position. For parts [A, B], mode 0 yields B, A and
     * the meta trailer, three rows; mode 1 yields meta, B, A. Null parts add no rows but the post
     * is still stored.
     */
    protected int insertPostItems(int position, Post post) {
        final List<Post> pending = pendingPosts;
        pending.clear();
        storeOriginalPost(post);

        final List<MessagePart> parts = post.parts;
        if (parts != null) {
            if (layoutMode == 1) {
                pending.add(post.asMetaPost(metaPlaceholder));
            }
            for (int i = parts.size() - 1; i >= 0; i--) {
                pending.add(post.asPartPost(parts.get(i)));
            }
            if (layoutMode == 0 && shouldShowTrailer(post, position)) {
                pending.add(post.asMetaPost(metaPlaceholder));
            }
        }

        final int currentCount = posts.size();
        // Only a pinned post appended to a non-empty list moves newestEnd: 10 rows plus 3 new
        // gives 13.
        if (currentCount > 0 && position == currentCount && post.pinned) {
            newestEnd = position + pending.size();
        }
        posts.addAll(position, pending);

        return pending.size();
    }

    @SuppressWarnings("ConstantConditions")
    void storeOriginalPost(Post post) {
        final List<MessagePart> parts = post.parts;
        if (parts != null) {
            final int l = parts.size();
            for (int i = 0; i < l; i++) {
                Type type = parts.get(i).getType();
                // A _META part is only logged; the post is stored either way.
                if (type == Type._META) {
                    Timber.i(new IllegalStateException("Storing a _META in originalPosts: " + post),
                            "Attempting to store a _META post in originalPosts map!");
                }
            }
        }
        originalPosts.put(post, post);
    }

    /**
     * Hook for subclasses; by default every mode 0 post gets a trailer.
     */
    protected boolean shouldShowTrailer(Post post, int position) {
        return true;
    }

    /**
     * Leading positions before the rows, 0 here; insertPost and updatePost position their changes
     * by it.
     */
    protected int getHeaderCount() {
        return 0;
    }

    // view type n maps to viewTypes[n - 1]
    static Type[] viewTypes = Type.VALUES;
    public static int viewTypeFor(Type type) {
        return type.ordinal() + 1;
    }

    /**
     * Passed to asMetaPost; it reports _META, which storeOriginalPost logs if it reaches a stored
     * post.
     */
    static final MessagePart metaPlaceholder = new Unsupported() {
        @Override public Type getType() {
            return Type._META;
        }
    };
}
