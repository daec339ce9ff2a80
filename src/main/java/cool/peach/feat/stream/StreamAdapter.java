package cool.peach.feat.stream;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.jakewharton.rxbinding.view.RxView;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.ui.PopupContextMenu;
import cool.peach.ui.stream.PartViewHolder;
import cool.peach.ui.stream.PostAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * The rows of one stream: each post's parts with a meta row under it (layout mode 1), plus the
 * tutorial steps. The meta row's like button, the post's rows and the meta row's popup menu are
 * published, each with the whole post, for the presenters.
 */
public class StreamAdapter extends PostAdapter<Stream.Response> {
    final StreamView view;

    /**
     * Like taps, with the post.
     */
    final PublishSubject<Post> likes = PublishSubject.create();
    /**
     * Taps on a post's rows or its comment count, with the post.
     */
    final PublishSubject<Post> selections = PublishSubject.create();
    /**
     * Items picked from a post's popup menu; the value is the post.
     */
    final PublishSubject<PopupContextMenu.SelectedItem<Post>> menuSelections = PublishSubject.create();

    StreamAdapter(StreamView view, RequestManager glide) {
        super(view.getContext(), glide, 1);
        this.view = view;
    }

    @Override protected PartViewHolder createHolderForType(ViewGroup parent, MessagePart.Type type) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final PartViewHolder holder;
        switch (type) {
            case _META: {
                final StreamView.MetaHolder meta = new StreamView.MetaHolder(
                        inflater.inflate(R.layout.feat_stream_item_meta, parent, false), isEditable());
                RxView.clicks(meta.likes).map(v -> postOf(meta)).filter(post -> post != null).subscribe(likes);
                RxView.clicks(meta.comments).map(v -> postOf(meta)).filter(post -> post != null).subscribe(selections);
                meta.menu.selectionEvents()
                        .map(item -> item.withValue(postOf(meta)))
                        .filter(item -> item.getValue() != null)
                        .subscribe(menuSelections::onNext);
                return meta;
            }
            case _TUTORIAL: {
                final StreamView.TutorialHolder tutorial = new StreamView.TutorialHolder(
                        inflater.inflate(R.layout.feat_stream_item_tutorial, parent, false));
                // Finishing drops the step from the list.
                tutorial.finish.setOnClickListener(v -> finishTutorial(tutorial));
                return tutorial;
            }
            default:
                holder = super.createHolderForType(parent, type);
        }
        // A tap on any row of a post opens the post; a video's own view takes its taps.
        if (type == MessagePart.Type.VIDEO) return holder;
        holder.itemView.setOnClickListener(v -> {
            final Post post = postOf(holder);
            if (post != null) {
                selections.onNext(post);
            }
        });
        return holder;
    }

    @Override public void bindHolder(PartViewHolder holder, int position) {
        super.bindHolder(holder, position);
        // While the tutorial runs, or until the stream can be seen, posts can't be acted on.
        if (holder instanceof StreamView.MetaHolder) {
            final StreamView.MetaHolder meta = (StreamView.MetaHolder) holder;
            meta.likes.setEnabled(view.userActionsEnabled);
            meta.comments.setEnabled(view.userActionsEnabled);
            meta.more.setEnabled(view.userActionsEnabled);
        }
    }

    /**
     * A page may repeat posts the list already holds (the first page is also loaded on its own):
     * those are updated in place, and only the others are added.
     */
    @Override public void addPosts(Stream.Response page) {
        final List<Post> pagePosts = page.data == null ? null : page.getPosts();
        if (pagePosts == null) return;
        final List<Post> fresh = new ArrayList<>(pagePosts.size());
        for (Post post : pagePosts) {
            if (originalPosts.containsKey(post)) {
                updatePost(post);
            } else {
                fresh.add(post);
            }
        }
        final Stream.Response rest = new Stream.Response();
        rest.data = new Stream();
        rest.data.posts = fresh;
        super.addPosts(rest);
    }

    public void notifyPostChanged(Post post) {
        updatePost(post);
    }

    /**
     * Only your own stream's posts offer delete in their menu.
     */
    boolean isEditable() {
        return view.activeUserActions;
    }

    /**
     * The whole post of the row the holder shows, or null once the row is gone.
     */
    Post postOf(PartViewHolder holder) {
        final int position = holder.getAdapterPosition();
        if (position < 0 || position >= getItemCount()) return null;
        return getOriginalPost(position);
    }

    private void finishTutorial(StreamView.TutorialHolder holder) {
        final int position = holder.getAdapterPosition();
        if (position < 0 || position >= getItemCount()) return;
        removePost(getPost(position));
    }
}
