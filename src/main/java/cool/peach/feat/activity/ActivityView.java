/*
 * Shows the activity feed as a vertical list: the adapter acts as the page observer, appending
 * each response's items, and picks a row holder from each item type's ordinal. Row taps become
 * four streams (tag, avatar, wave and mention clicks) exposed as subjects for the presenter to
 * subscribe to. Holders share name, time and avatar binding in ActivityHolder, and post-like rows
 * share preview text and image in PostHolder.
 */
package cool.peach.feat.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.activity.Activities;
import cool.peach.model.activity.ActivityBody;
import cool.peach.model.activity.ActivityItem;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.DividerItemDecoration;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.RelativeTimes;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.ArrayList;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public class ActivityView extends BasePaginatingView<Activities.Response> {
  /**
   * Used by bindHolder to load avatars and not assigned in this class, so it must be set before
   * any row is bound; glideManager likewise reaches post-like holders when they are created.
   */
  ImageLoader imageLoader;
  RequestManager glideManager;

  /**
   * One adapter per view; pageSignal and the click getters all hand out this instance or its
   * subjects.
   */
  ActivityAdapter adapter = new ActivityAdapter();

  public ActivityView(final Context context) {
    super(context);
  }

  public ActivityView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public ActivityView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
    // Rows stack in a LinearLayoutManager, and a DividerItemDecoration is added to the list.
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    recycler.setLayoutManager(manager);
    recycler.setAdapter(adapter);
    recycler.addItemDecoration(new DividerItemDecoration(getContext(), 1));
  }

  /**
   * Pages pushed here go straight to the adapter's onNext, which appends them.
   */
  @Override public Observer<Activities.Response> pageSignal() {
    return adapter;
  }

  /**
   * Emits the postID of a tapped post-like row.
   */
  public Observable<String> getTagClicks() {
    return adapter.tagClicks;
  }

  public Observable<Stream> getAvatarClicks() {
    return adapter.avatarClicks;
  }

  public Observable<Stream> getWaveClicks() {
    return adapter.waveClicks;
  }

  public Observable<ActivityBody.MentionBody> getMentionClicks() {
    return adapter.mentionClicks;
  }

  /**
   * Ignores the flag, so calls from the base view change nothing in this view.
   */
  @Override public void setEndlessLoading(final boolean enabled) {
    // noop
  }

  /**
   * Used for types without a dedicated holder; it fills only the shared name, time and avatar.
   */
  static class UnsupportedHolder extends ActivityHolder<ActivityBody> {
    public UnsupportedHolder(final View itemView) {
      super(itemView);
      // Binds the shared name, time and avatar views, which bindItem fills in.
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindBody(final ActivityBody body) {
      // noop
    }
  }

  static class TagHolder extends PostHolder<ActivityBody.TagBody> {
    /**
     * Tag rows remove the reply view from the row, so among post-like rows only comments and
     * mentions keep it.
     */
    public TagHolder(final RequestManager glide, final View itemView) {
      super(glide, itemView);
      ((ViewGroup) itemView).removeView(reply);
    }

    @Override public void bindBody(final ActivityBody.TagBody body) {
      super.bindBody(body);
      // The body is a fixed string here, whereas comment rows show the comment itself.
      bodyText.setText(R.string.activity_tag);
    }
  }

  static class MentionHolder extends PostHolder<ActivityBody.MentionBody> {
    public MentionHolder(final RequestManager glide, final View itemView) {
      super(glide, itemView);
    }

    @Override public void bindBody(final ActivityBody.MentionBody body) {
      super.bindBody(body);
      String message = bodyText.getContext().getString(R.string.activity_mention, body.commentBody);
      bodyText.setText(message);
    }

    /**
     * Wraps the base preview in a template that also carries the author's visibility label.
     */
    @Override CharSequence previewText(final ActivityBody.MentionBody body) {
      final CharSequence source = super.previewText(body);
      return itemView.getContext().getString(R.string.activity_mention_preview,
          ViewUtils.getVisibilityLabel(itemView.getContext(), body.author), source);
    }
  }

  static class LikeHolder extends PostHolder<ActivityBody.LikeBody> {
    /**
     * Like rows also remove the reply view and show a fixed body string.
     */
    public LikeHolder(final RequestManager glide, final View itemView) {
      super(glide, itemView);
      ((ViewGroup) itemView).removeView(reply);
    }

    @Override public void bindBody(final ActivityBody.LikeBody body) {
      super.bindBody(body);
      bodyText.setText(R.string.activity_like);
    }
  }

  static class CommentHolder extends PostHolder<ActivityBody.CommentBody> {
    public CommentHolder(final RequestManager glide, final View itemView) {
      super(glide, itemView);
    }

    @Override public void bindBody(final ActivityBody.CommentBody body) {
      super.bindBody(body);
      bodyText.setText(body.commentBody);
    }
  }

  /**
   * Base for every post-like row; bodies are TagBody subtypes, so postMessage and postID are
   * available to the preview and to the tap handler.
   */
  abstract static class PostHolder<T extends ActivityBody.TagBody> extends ActivityHolder<T> {
    private final RequestManager glide;
    @Bind(R.id.body) TextView bodyText;
    @Bind(R.id.preview) TextView preview;
    @Bind(R.id.preview_image) ImageView previewImage;
    @Bind(R.id.reply) View reply;
    /**
     * Pixel size the preview image is resized to before display.
     */
    @BindDimen(R.dimen.activity_image_width) int activityWidth;
    @BindDimen(R.dimen.activity_image_height) int activityHeight;

    public PostHolder(final RequestManager glide, final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      this.glide = glide;
    }

    /**
     * Sets the preview text, then shows the preview image only when postMessage yields a non-empty
     * image URL; a null or empty URL hides it with GONE so it takes no space.
     */
    @Override public void bindBody(final T body) {
      final CharSequence previewText = previewText(body);
      preview.setText(previewText);

      final String imgUrl = Post.getImageUrl(body.postMessage);
      if (TextUtils.isEmpty(imgUrl)) {
        previewImage.setVisibility(View.GONE);
      } else {
        previewImage.setVisibility(View.VISIBLE);
        // Glide center-crops to activityWidth by activityHeight and shows the placeholder while
        // loading.
        glide.load(imgUrl).centerCrop().placeholder(R.drawable.bg_image_placeholder)
            .override(activityWidth, activityHeight).into(previewImage);
      }
    }

    /**
     * Overridable hook; MentionHolder wraps this text.
     */
    CharSequence previewText(final T body) {
      return Post.getPreviewText(itemView.getContext(), body.postMessage);
    }
  }

  /**
   * Wave rows show the wave's message; a reply tap emits the wave's author on waveClicks.
   */
  static class WaveHolder extends ActivityHolder<ActivityBody.WaveBody> {
    @Bind(R.id.body) TextView body;
    @Bind(R.id.reply) View reply;

    public WaveHolder(final View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override public void bindBody(final ActivityBody.WaveBody body) {
      this.body.setText(body.message);
    }
  }

  static abstract class ActivityHolder<T extends ActivityBody> extends RecyclerView.ViewHolder {
    @Bind(R.id.display_name) TextView displayName;
    @Bind(R.id.time) TextView timestamp;
    @Bind(R.id.avatar) ImageView avatar;

    public ActivityHolder(final View itemView) {
      super(itemView);
    }

    /**
     * Fills the shared views, then hands the body to the subclass. The unchecked cast relies on
     * the holder having been created for this item's type, which getItemViewType and createHolder
     * keep in step.
     */
    public void bindItem(final ActivityItem item) {
      displayName.setText(item.body.author.getLabel());
      timestamp.setText(RelativeTimes.getRelativeTime(timestamp.getContext(), item.createdTime));
      bindBody((T)item.body);
    }

    public abstract void bindBody(final T body);
  }

  /**
   * Keeps the full item list and turns row taps into four subjects. Each tap handler looks up the
   * item by the holder's current adapter position and skips the tap when that is NO_POSITION.
   */
  class ActivityAdapter extends PaginatingRecyclerView.PaginatingAdapter {
    /**
     * Indexed by the view type ints that getItemViewType makes from ordinals; for example, ordinal
     * 2 maps back to types[2].
     */
    final ActivityBody.Type[] types = ActivityBody.Type.values();

    PublishSubject<ActivityBody.MentionBody> mentionClicks = PublishSubject.create();
    PublishSubject<Stream> waveClicks = PublishSubject.create();
    PublishSubject<String> tagClicks = PublishSubject.create();
    PublishSubject<Stream> avatarClicks = PublishSubject.create();

    /**
     * Null until the first page with items arrives; getItemCount treats null as zero rows.
     */
    ArrayList<ActivityItem> items;

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
      return createHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
      bindHolder((ActivityHolder)holder, index);
    }

    @Override public void onNext(final Object page) {
      appendResponse((Activities.Response)page);
    }

    /**
     * Listeners are attached once per holder, not per bind, so each handler reads the position at
     * tap time instead of capturing an item.
     */
    public ActivityHolder createHolder(final ViewGroup parent, final int viewType) {
      final ActivityHolder holder = newHolder(parent, types[viewType]);
      // A tap on either the avatar or the name emits the row author's Stream on avatarClicks.
      Observable.merge(RxView.clicks(holder.avatar), RxView.clicks(holder.displayName))
          .filter(v -> holder.getAdapterPosition() != RecyclerView.NO_POSITION)
          .map(v -> getAvatarStream(holder, v))
          .subscribe((Observer) avatarClicks);

      // Post-like rows open the post on a whole-row tap, and a reply listener is added when the
      // reply field is set.
      if (holder instanceof PostHolder) {
        holder.itemView.setOnClickListener(v -> onTagClicked(holder, v));
        final View reply = ((PostHolder)holder).reply;
        if (reply != null) {
          reply.setOnClickListener(v -> onMentionClicked(holder, v));
        }
      } else if (holder instanceof WaveHolder) {
        ((WaveHolder)holder).reply.setOnClickListener(v -> onWaveClicked(holder, v));
      }
      return holder;
    }

    private Stream getAvatarStream(final ActivityHolder holder, final Void v) {
      ActivityItem item = items.get(holder.getAdapterPosition());
      return item.body.author;
    }

    /**
     * Every post-like body is a TagBody subtype, so this cast holds for comment, like, tag and
     * mention rows.
     */
    private void onTagClicked(final ActivityHolder holder, final View v) {
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
      ActivityBody.TagBody item = (ActivityBody.TagBody)items.get(holder.getAdapterPosition()).body;
      tagClicks.onNext(item.postID);
    }

    private void onMentionClicked(final ActivityHolder holder, final View v) {
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
      ActivityItem item = items.get(holder.getAdapterPosition());
      mentionClicks.onNext((ActivityBody.MentionBody)item.body);
    }

    private void onWaveClicked(final ActivityHolder holder, final View v) {
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
      ActivityBody.WaveBody item = (ActivityBody.WaveBody)items.get(holder.getAdapterPosition()).body;
      waveClicks.onNext(item.author);
    }

    /**
     * Binds the text through the holder, then loads the author's avatar into the holder's avatar
     * view with imageLoader.
     */
    public void bindHolder(final ActivityHolder holder, final int index) {
      ActivityItem item = items.get(index);
      holder.bindItem(item);
      imageLoader.load(item.body.author.avatarSrc).into(holder.avatar);
    }

    /**
     * Comment, like, tag and mention rows share one postish layout and differ only in holder
     * class; waves get their own layout.
     */
    private ActivityHolder newHolder(final ViewGroup parent, final ActivityBody.Type viewType) {
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      switch (viewType) {
        case WAVE:
          return new WaveHolder(inflater.inflate(R.layout.feat_activity_item_wave, parent, false));
        case COMMENT:
          return new CommentHolder(glideManager,
              inflater.inflate(R.layout.feat_activity_item_postish, parent, false));
        case LIKE:
          return new LikeHolder(glideManager,
              inflater.inflate(R.layout.feat_activity_item_postish, parent, false));
        case TAG:
          return new TagHolder(glideManager,
              inflater.inflate(R.layout.feat_activity_item_postish, parent, false));
        case MENTION:
          return new MentionHolder(glideManager,
              inflater.inflate(R.layout.feat_activity_item_postish, parent, false));
        // Any other type falls back to the unsupported layout and holder.
        default:
          return new UnsupportedHolder(
              inflater.inflate(R.layout.feat_activity_item_unsupported, parent, false));
      }
    }

    @Override public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    @Override public int getItemViewType(final int position) {
      return items.get(position).type.ordinal();
    }

    public void appendResponse(final Activities.Response response) {
      // A response with null data or null activityItems is ignored.
      if (response.data == null || response.data.activityItems == null) {
        return;
      }
      // The first page copies the list and announces all its rows from 0; later pages append and
      // announce only the new range, so 20 existing rows plus 10 new ones gives
      // notifyItemRangeInserted(20, 10).
      if (items == null) {
        items = new ArrayList<>(response.data.activityItems);
        notifyItemRangeInserted(0, getItemCount());
      } else {
        final int start = items.size();
        final int addCount = response.data.activityItems.size();
        items.addAll(response.data.activityItems);
        notifyItemRangeInserted(start, addCount);
      }
    }
  }
}
