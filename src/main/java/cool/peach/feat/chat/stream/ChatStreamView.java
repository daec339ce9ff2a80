/*
 * Shows one chat as a reversed, paginated list of posts under a toolbar and above a composer, and
 * exposes Rx observers and observables through which an outside presenter feeds pages, inserts,
 * read receipts and presence, and receives sends, likes, menu choices and avatar taps. ChatAdapter
 * holds the shared state: the chat, the typing and present user sets, a per-participant cache of
 * the last read post, avatar drawables and the subjects the view's observables return. Page
 * responses go through applyResponse, which rebinds the toolbar, hands the posts to the adapter
 * and refreshes the menu titles. Double taps on a row become like infos through
 * LikeGestureListener, and incoming likes are drawn by showLikeAnimation as a floating icon over
 * the liked row. chatAdapter and currentUserId are not assigned in this class, so both must be set
 * before the view is attached or a like is shown.
 */
package cool.peach.feat.chat.stream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.core.contract.BackPressListener;
import cool.peach.core.contract.MenuItemListener;
import cool.peach.feat.camera.CameraResult;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.PlaceholderDrawable;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.push.ChatLikePkt;
import cool.peach.model.push.ChatReadPkt;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.PopupContextMenu;
import cool.peach.ui.stream.GifViewHolder;
import cool.peach.ui.stream.PartViewHolder;
import cool.peach.ui.stream.PostAdapter;
import cool.peach.ui.stream.StreamItemDecoration;
import cool.peach.ui.stream.VideoViewHolder;
import cool.peach.util.RelativeTimes;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import cool.peach.util.image.ImageLoader;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;
import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Back presses go to the composer, and items picked from a row's context menu are forwarded on the
 * adapter's menu subject together with that row's post.
 */
public class ChatStreamView extends BasePaginatingView<Chat.Response> implements BackPressListener, MenuItemListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.composer)
    Composer composer;

    /**
     * Read by showLikeAnimation to tell the current user's own likes apart; it must hold a value
     * before any like is shown.
     */
    AtomicReference<String> currentUserId;
    ChatAdapter chatAdapter;

    /**
     * Emits the mute state requested through the toolbar's mute item, wired up in showMuteMenu.
     */
    private PublishSubject<Boolean> muteSubject = PublishSubject.create();

    /**
     * Holds subscriptions made on attach so onDetachedFromWindow can end them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public ChatStreamView(Context context) {
        super(context);
    }

    public ChatStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatStreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The third argument reverses the layout, so adapter position 0 sits at the bottom and
        // higher positions stack upward; insertPost scrolls to 0 to reveal an insert.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        recycler.setLayoutManager(layoutManager);
        // Returning true makes change animations rebind the existing holder instead of creating a
        // second holder to cross-fade.
        recycler.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // True only while the user drags the list; settling and idle states set it false, so
            // scrolling that continues after the finger lifts does not close the keyboard.
            public boolean scrollingIdle;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollingIdle = newState == RecyclerView.SCROLL_STATE_DRAGGING;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A drag moving more than 14 px in one scroll callback hides the keyboard; the
                // cast requires the view's context to be an Activity.
                if (scrollingIdle && Math.abs(dy) > 14) {
                    ViewUtils.hideKeyboardFor((Activity) getContext());
                }
            }
        });
        recycler.addItemDecoration(new ChatTypingDecoration(getContext()));
        recycler.addItemDecoration(new StreamItemDecoration(recycler, false));
        setWillNotDraw(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The adapter is installed on the first attach only, so a later reattach keeps the same
        // adapter and its state.
        if (recycler.getAdapter() == null) {
            recycler.setAdapter(chatAdapter);
        }
        // Every composer layout pass maps to its height, and distinctUntilChanged lets only real
        // height changes through, so identical heights do not reset the recycler's layout params
        // again.
        subscriptions.add(RxView.layoutChanges(composer).map(v -> composer.getHeight()).distinctUntilChanged().subscribe(this::setRecyclerBottomMargin));
    }

    /**
     * Sets the recycler's bottom margin to the composer's height, e.g. a 168 px composer gives a
     * 168 px margin, keeping the list's bottom edge clear by that much.
     */
    private void setRecyclerBottomMargin(Integer height) {
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
        params.bottomMargin = height;
        recycler.setLayoutParams(params);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

    /**
     * Draws an incoming like as a tinted icon that fades in, drifts upward in a zigzag, shrinks
     * and fades out, then removes itself. It sits over the liked row when that row is attached,
     * otherwise at a list edge at half scale; when neither place is found, nothing is shown.
     */
    public void showLikeAnimation(ChatLikePkt.LikeInfo info) {
        final Point coordinates = info.coordinates;
        final float density = getContext().getResources().getDisplayMetrics().density;
        final float size = 120 * density;
        final View viewToLike = findLikedView(info);
        // computeLikeY runs only when no row was found; Integer.MIN_VALUE is its no-position
        // result, and the check below tests viewToLike first so the same value set when a row
        // exists is not misread.
        final int recyclerTop = viewToLike == null ? computeLikeY(info, size) : Integer.MIN_VALUE;

        if (viewToLike == null && recyclerTop == Integer.MIN_VALUE) {
            Timber.w("No liked view found for %s@%d", info.postID, info.fragmentIndex);
            return;
        }

        final float targetX;
        final float targetY;
        final float defaultScale;
        if (viewToLike != null) {
            defaultScale = 1f;
            // Like coordinates are percentages of the row, as sendLike builds them. At density 2
            // (size 240 px), a row at left 20 that is 400 px wide with x = 50 gives 20 + 200 - 120
            // = 100, centring the icon on the tapped spot.
            targetX = viewToLike.getLeft() + (coordinates.x / 100f) * viewToLike.getWidth() - size * 0.5f;
            // The row's top is relative to the recycler, so the recycler's own top and translation
            // are added to place the icon in this view's coordinates.
            final float unclampedY =
                    viewToLike.getTop() + (coordinates.y / 100f) * viewToLike.getHeight() - size * 0.5f
                            + ((View) viewToLike.getParent()).getTop() + recycler.getTranslationY();
            // The icon's centre may not rise above the toolbar's bottom edge; a like near the top
            // of a partly scrolled-off row is pushed down to it.
            final float minY = toolbar.getBottom() - size * 0.5f;
            targetY = Math.max(minY, unclampedY);
        } else {
            // Without a row, x is still the like's percentage of this view's width, but the icon
            // is not centred on it and starts at half size.
            defaultScale = 0.5f;
            targetX = (coordinates.x / 100f) * getWidth();
            targetY = recyclerTop;
        }

        final ImageView likeView = new ImageView(getContext());
        likeView.setImageResource(R.drawable.ic_likelive);
        likeView.setX(targetX);
        likeView.setY(targetY);
        likeView.setAlpha(0f);
        likeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        likeView.setScaleX(defaultScale);
        likeView.setScaleY(defaultScale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            likeView.setElevation(12 * density);
        }
        // The tint depends on whether the like's author is the current user and, if so, whether
        // anyone is typing; likes from others get a third tint.
        if (currentUserId.get().equals(info.authorStreamID)) {
            if (chatAdapter.typingUsers.isEmpty()) {
                likeView.setColorFilter(0xFFDBDBDB);
            } else {
                likeView.setColorFilter(0xFFA0354F);
            }
        } else {
            likeView.setColorFilter(0xFFFF4C70);
        }
        // The icon is a square of size pixels added to this view; it stays until the animation's
        // end listener removes it.
        addView(likeView, new CoordinatorLayout.LayoutParams((int) size, (int) size));

        final AnimatorSet likeAnimation = new AnimatorSet();
        // A 50 ms fade-in, then over one second the icon fades out and shrinks to half its
        // starting scale, while the drift lasts 1.2 s.
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(likeView, "alpha", 1f).setDuration(50);
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(likeView, "alpha", 0f).setDuration(1_000);
        final ObjectAnimator shrinkX = ObjectAnimator.ofFloat(likeView, "scaleX", defaultScale * 0.5f).setDuration(1_000);
        final ObjectAnimator shrinkY = ObjectAnimator.ofFloat(likeView, "scaleY", defaultScale * 0.5f).setDuration(1_000);

        // Drift tuning in pixels: the sideways swing is AMPLITUDE divided by 4.2 plus the step,
        // and the upward step grows each keyframe; JITTER_FREQUENCY is both the keyframe count and
        // the sine period in steps.
        final float AMPLITUDE = 100 * density;
        final float JITTER_FREQUENCY = 10;
        final float physicsLimitedY = 5 * density;
        final Keyframe[] oscillateX = new Keyframe[(int) JITTER_FREQUENCY];
        final Keyframe[] oscillateY = new Keyframe[oscillateX.length];
        oscillateX[0] = Keyframe.ofFloat(0f, targetX);
        oscillateY[0] = Keyframe.ofFloat(0f, targetY);

        boolean orientation = Math.random() >= 0.5; // random initial orientation
        float nextY = targetY;
        for (int i = 1; i < oscillateX.length; i++) {
            // At density 2, i = 1 gives an amplitude of 200 / 5.2, about 38 px, and a 10 px rise;
            // i = 2 gives about 32 px and a total rise of 30 px; by i = 9 the rise totals 45 times
            // 10 = 450 px.
            final double amplitude = AMPLITUDE / (4.2f + i);
            // the rise accumulates, so the like speeds up as it floats away
            nextY -= i * physicsLimitedY;
            // One sine period over ten steps: x swings to one side for i = 1 to 4, returns to the
            // start at i = 5 and swings the other way for 6 to 9; at i = 1 the sine is about 0.59,
            // so the offset is about 22 px.
            final double sine = Math.sin((Math.PI * 2 * i / JITTER_FREQUENCY));
            final float nextX = (float) (amplitude * sine);
            // Keyframes sit at fractions 0.1 to 0.9 of the drift, after the starting keyframe at
            // 0.
            float fraction = i * 0.1f;
            oscillateX[i] = Keyframe.ofFloat(fraction, orientation ? targetX - nextX : targetX + nextX);
            oscillateY[i] = Keyframe.ofFloat(fraction, nextY);
        }

        final PropertyValuesHolder oscillateXParam = PropertyValuesHolder.ofKeyframe("x", oscillateX);
        final PropertyValuesHolder oscillateYParam = PropertyValuesHolder.ofKeyframe("y", oscillateY);
        final ObjectAnimator oscillateXAnimation =
                ObjectAnimator.ofPropertyValuesHolder(likeView, oscillateXParam).setDuration(1_200);
        final ObjectAnimator oscillateYAnimation =
                ObjectAnimator.ofPropertyValuesHolder(likeView, oscillateYParam).setDuration(1_200);

        // playTogether gives the fade-out, shrink and both drift animators one shared start, and
        // the next line orders the fade-in before the fade-out, so that group begins after the 50
        // ms fade-in and the whole set lasts about 1.25 s.
        likeAnimation.playTogether(fadeOut, shrinkX, shrinkY, oscillateXAnimation, oscillateYAnimation);
        likeAnimation.play(fadeIn).before(fadeOut);
        likeAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ChatStreamView.this.removeView(likeView);
            }
        });
        likeAnimation.start();
    }

    /**
     * Finds an attached row showing the liked post, then returns the view attached at an adjusted
     * position, or null when the post is not on screen or nothing is attached there. The offset
     * adds the index, within the original post, of the matched row's first part and subtracts the
     * liked fragment index: a match at position 5 whose first part is part 2 of its original, with
     * fragmentIndex 1, gives position 6.
     */
    View findLikedView(ChatLikePkt.LikeInfo info) {
        final ChatAdapter adapter = (ChatAdapter) recycler.getAdapter();

        final int childCount = recycler.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = recycler.getChildAt(i);
            final int adapterPosition = recycler.getChildAdapterPosition(view);
            final Post post = adapter.getPost(adapterPosition);
            if (post != null && info.postID.equals(post.id)) {
                int basePosition = adapterPosition;
                final Post container = adapter.originalPosts.get(post);
                final int fragIdx = container.parts.indexOf(post.parts.get(0));
                basePosition += fragIdx;
                final int viewPosition = basePosition - info.fragmentIndex;
                final RecyclerView.ViewHolder viewHolder = recycler.findViewHolderForAdapterPosition(viewPosition);
                return viewHolder != null ? viewHolder.itemView : null;
            }
        }
        return null;
    }

    /**
     * Falls back to a list edge when the liked row is not attached: Integer.MIN_VALUE when the
     * adapter does not know the post or nothing is attached, otherwise a y that centres the icon
     * on the composer's top edge or the toolbar's bottom edge.
     */
    int computeLikeY(ChatLikePkt.LikeInfo info, float size) {
        final int index = chatAdapter.indexOfPostId(info.postID);
        if (index == -1) {
            Timber.w("No post with id %s found!", info.postID);
            return Integer.MIN_VALUE;
        }

        if (recycler.getChildCount() == 0) {
            Timber.w("No children in the recycler!");
            return Integer.MIN_VALUE;
        }

        // The choice rests on the adapter position of child 0 compared with the liked post's
        // index.
        View firstChild = recycler.getChildAt(0);
        if (recycler.getChildAdapterPosition(firstChild) > index) {
            // the liked post is not among the visible items: show the like at the composer's edge
            return (int) (composer.getTop() + composer.getTranslationY() - size / 2f);
        } else {
            return (int) (toolbar.getBottom() - size / 2f);
        }
    }

    @Override
    public Observer<Chat.Response> pageSignal() {
        return RxUtils.observerOf(this::applyResponse);
    }

    /**
     * refreshMenuTitles comes last because it reads chatAdapter.chat, which addPosts sets or
     * updates.
     */
    private void applyResponse(Chat.Response response) {
        bindChat(response.data);
        chatAdapter.addPosts(response);
        refreshMenuTitles();
    }

    /**
     * The position saved by populateContextMenu is turned back into a post and sent with the item
     * id on menuSubject; without a saved position or a post, nothing is sent.
     */
    @Override
    public void onMenuItemSelected(MenuItem item) {
        final AdapterView.AdapterContextMenuInfo info = chatAdapter.contextMenuInfo;
        if (info == null) {
            return;
        }
        final Post post = chatAdapter.getPost(info.position);
        if (post == null) {
            return;
        }
        chatAdapter.menuSubject.onNext(new PopupContextMenu.SelectedItem(item.getItemId()).withValue(post));
    }

    public void bindChat(Chat chat) {
        if (chat.isDirect) {
            bindDirectChat(chat);
        } else {
            bindGroupChat(chat);
        }
    }

    /**
     * Titles the toolbar with the other participant's name and picks the subtitle by priority:
     * typing first, then present, then the generic stream subtitle.
     */
    private void bindDirectChat(Chat chat) {
        if (chat != null) {
            final String userName = chat.getOtherStreamTitle();
            if (userName != null) {
                toolbar.setTitle(getResources().getString(R.string.chat_stream_with, userName));
            }
        }
        if (chat != null && chat.hasOtherStream()) {
            final String userId = chat.getOtherStreamId();
            if (chatAdapter.typingUsers.contains(userId)) {
                toolbar.setSubtitle(typingSubtitle(getContext(), chat.getOtherStream()));
            } else if (chatAdapter.hereUsers.contains(userId)) {
                toolbar.setSubtitle(hereSubtitle(getContext(), chat.getOtherStream()));
            } else {
                toolbar.setSubtitle(ViewUtils.getStreamSubtitle(getContext(), chat.getOtherStream()));
            }
        }
    }

    /**
     * Group chats keep a fixed title; none gives no subtitle, one gives its name, two give "A &
     * B", three give "A, B & C", and more use a resource with the first two names and the
     * remaining count, e.g. 3 for five participants.
     */
    private void bindGroupChat(Chat chat) {
        toolbar.setTitle(getResources().getString(R.string.chat_stream_with_group));

        if (chat == null) {
            return;
        }

        final Collection<Stream> streams = chat.getStreams();
        final int size = streams.size();

        if (size == 0) {
            toolbar.setSubtitle(null);
        } else if (size == 1) {
            toolbar.setSubtitle(streams.iterator().next().name);
        } else if (size >= 2) {
            final Iterator<Stream> iterator = streams.iterator();
            final String f = iterator.next().name;
            final String s = iterator.next().name;

            if (size == 2) {
                // Capacity is both names plus the three characters of " & ", so the builder does
                // not grow.
                final StringBuilder sb = new StringBuilder(f.length() + s.length() + 3);
                sb.append(f).append(" & ").append(s);
                toolbar.setSubtitle(sb);
            } else if (size == 3) {
                final String t = iterator.next().name;
                final StringBuilder sb = new StringBuilder(f.length() + 2 + s.length() + 4 + t.length());
                sb.append(f).append(", ").append(s).append(" & ").append(t);
                toolbar.setSubtitle(sb);
            } else {
                toolbar.setSubtitle(getResources().getString(R.string.chat_participants_2plus_more, f, s, size - 2));
            }
        }
    }

    @Override
    public void setEndlessLoading(boolean endlessLoading) {

    }

    public Observer<Post> hideLoading() {
        return RxUtils.observerOf(chatAdapter::removePost);
    }

    /**
     * Emits the post of each context-menu choice whose item id is the delete item.
     */
    public Observable<Post> showLoading() {
        return chatAdapter.menuSubject
                .filter((Func1<PopupContextMenu.SelectedItem<Post>, Boolean>) ChatStreamView::isDeleteItem)
                .map((Func1<PopupContextMenu.SelectedItem<Post>, Post>) PopupContextMenu.SelectedItem::getValue);
    }

    private static Boolean isDeleteItem(PopupContextMenu.SelectedItem item) {
        return item.position == R.id.delete;
    }

    public Observable<Post> sentPosts() {
        return composer.postChanges();
    }

    public Observable<Void> composerSends() {
        return composer.attachClicks();
    }

    public void clearComposer() {
        composer.clearInput();
    }

    public Observer<CameraResult> composerEvents() {
        return composer.cameraResults();
    }

    public Observer<Post> postInserts() {
        return RxUtils.observerOf(this::insertPost);
    }

    /**
     * Inserts through the adapter's run-merging logic, then scrolls to position 0, the bottom of
     * the reversed list.
     */
    private void insertPost(Post post) {
        chatAdapter.insertPost(post);
        recycler.scrollToPosition(0);
    }

    public Observable<Stream> streamUpdates() {
        return chatAdapter.streamSubject;
    }

    public Observer<Post> postRemovals() {
        return RxUtils.observerOf(chatAdapter::updatePost);
    }

    public Observable<Void> deleteClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.delete);
    }

    public Observable<ChatLikePkt.LikeInfo> likeEvents() {
        return chatAdapter.likeSubject;
    }

    public Observable<Boolean> muteStates() {
        return muteSubject;
    }

    public void showDeletedMenu() {
        toolbar.inflateMenu(R.menu.chat_deleted);
        refreshMenuTitles();
    }

    /**
     * Adds the mute item and turns each click into the opposite of the chat's muted flag, emitted
     * on muteSubject; the flag is read at click time, so it reflects the latest page.
     */
    public void showMuteMenu() {
        toolbar.inflateMenu(R.menu.chat_mute);
        refreshMenuTitles();
        RxUtils.menuItemClicks(toolbar, R.id.mute)
                .map(this::isNotMuted)
                .subscribe((Observer) muteSubject);
    }

    private Boolean isNotMuted(Void aVoid) {
        return !chatAdapter.chat.isMuted;
    }

    /**
     * Delete reads as delete for direct chats and leave for groups; mute reads as unmute while the
     * chat is muted. Returns early without a chat and skips any item the toolbar menu lacks.
     */
    void refreshMenuTitles() {
        if (chatAdapter == null || chatAdapter.chat == null) {
            return;
        }

        final MenuItem deleteItem = toolbar.getMenu().findItem(R.id.delete);
        if (deleteItem != null) {
            if (chatAdapter.chat.isDirect) {
                deleteItem.setTitle(R.string.chat_delete);
            } else {
                deleteItem.setTitle(R.string.chat_leave);
            }
        }
        final MenuItem muteItem = toolbar.getMenu().findItem(R.id.mute);
        if (muteItem == null) {
            return;
        }
        if (chatAdapter.chat.isMuted) {
            muteItem.setTitle(R.string.chat_unmute);
        } else {
            muteItem.setTitle(R.string.chat_mute);
        }
    }

    /**
     * Records a typing change only for participants of a chat that has another stream, then
     * rebinds the toolbar; a full refresh follows only when a read marker is cached for that user,
     * since the decoration's offsets read that cache.
     */
    public void setUserTyping(String userId, boolean typing) {
        final Chat chat = chatAdapter.chat;
        if (chat == null) {
            return;
        } else if (!chat.hasOtherStream()) {
            return;
        } else if (chat.getStream(userId) == null) {
            return;
        }
        if (typing) {
            chatAdapter.typingUsers.add(userId);
        } else {
            chatAdapter.typingUsers.remove(userId);
        }
        bindChat(chat);
        if (chatAdapter.lastPostCache.containsKey(userId)) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike setUserTyping, any user id is recorded; only the toolbar is rebound.
     */
    public void setUserHere(String userId, boolean here) {
        final Chat chat = chatAdapter.chat;
        if (chat == null) {
            return;
        }
        if (here) {
            chatAdapter.hereUsers.add(userId);
        } else {
            chatAdapter.hereUsers.remove(userId);
        }
        bindChat(chat);
    }

    public Observable<CharSequence> composerTextChanges() {
        return composer.textChanges();
    }

    public Observer<ChatReadPkt.ReadInfo> readReceipts() {
        return RxUtils.observerOf(chatAdapter::markRead);
    }

    public CharSequence getComposerText() {
        return composer.getText();
    }

    @Override
    public boolean onBackPressed() {
        return composer.onBackPressed();
    }

    /**
     * Removes the composer, clears the recycler's offset and turns on the adapter's extra first
     * row, which shifts every post down one position.
     */
    public void hideComposer() {
        removeView(composer);
        recycler.setTranslationY(0);
        chatAdapter.setHasTypingRow(true);
    }

    /**
     * Scales a media part to the row width between the margins, keeping its aspect ratio, and
     * writes the new size back into the part: a 1080 px parent with margins 200 and 40 gives 840
     * px, so a 420 by 300 part becomes 840 by 600.
     */
    static void layoutMediaItem(ViewGroup parent, View mediaView, MessagePart.Gif part, int leftMargin,
                                int rightMargin) {
        final int gifWidth = parent.getWidth() - leftMargin - rightMargin;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mediaView.getLayoutParams();
        // Views without params get MATCH_PARENT width and WRAP_CONTENT height before margins
        // apply.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(-1, -2);
            mediaView.setLayoutParams(layoutParams);
        }
        // Before the parent is laid out its width is 0, the computed width is not positive and the
        // part keeps its size; the scaled height is truncated to an int.
        if (gifWidth > 0) {
            part.height *= gifWidth / (float) part.width;
            part.width = gifWidth;
        }
        layoutParams.height = part.height;
        layoutParams.width = -1;
        layoutParams.setMarginStart(leftMargin);
        layoutParams.setMarginEnd(rightMargin);
    }

    /**
     * Builds the stream's name followed by the typing suffix, with only the suffix coloured.
     */
    static CharSequence typingSubtitle(Context context, Stream stream) {
        final int otherColor = context.getResources().getColor(R.color.here_now);
        final SpannableStringBuilder subtitle = new SpannableStringBuilder(stream.name);
        ViewUtils.appendTextWithSpan(subtitle, context.getString(R.string.chat_is_typing_suffix),
                new ForegroundColorSpan(otherColor));
        return subtitle;
    }

    static CharSequence hereSubtitle(Context context, Stream stream) {
        final int otherColor = context.getResources().getColor(R.color.here_now);
        final SpannableStringBuilder subtitle = new SpannableStringBuilder(stream.name);
        ViewUtils.appendTextWithSpan(subtitle, context.getString(R.string.chat_is_here_suffix),
                new ForegroundColorSpan(otherColor));
        return subtitle;
    }

    /**
     * Wraps a GIF holder built by the base adapter, reusing its parent, request manager and image
     * view, and sizes each bound part with the chat row margins.
     */
    static class ChatImageHolder extends GifViewHolder {
        private final int startMargin;
        private final int endMargin;

        public ChatImageHolder(GifViewHolder base, int startMargin, int endMargin) {
            super(base.parent, base.glide, (ImageView) base.itemView);
            this.startMargin = startMargin;
            this.endMargin = endMargin;
        }

        @Override
        protected void bindMedia(ViewGroup parent, View view, MessagePart.Gif part) {
            layoutMediaItem(parent, view, part, startMargin, endMargin);
        }
    }

    static class ChatVideoHolder extends VideoViewHolder {
        private final int startMargin;
        private final int endMargin;

        public ChatVideoHolder(VideoViewHolder base, int startMargin, int endMargin) {
            super(base.parent, base.videoView);
            this.startMargin = startMargin;
            this.endMargin = endMargin;
        }

        @Override
        protected void bindMedia(ViewGroup parent, View view, MessagePart.Video part) {
            layoutMediaItem(parent, view, part, startMargin, endMargin);
        }
    }

    /**
     * Holder for the extra first row; its inflated layout is shown as is and bind changes nothing.
     */
    static class ChatAnnounceHolder extends PartViewHolder {
        public ChatAnnounceHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Post post, MessagePart part) {

        }
    }

    /**
     * Header row for a post: author avatar, name and creation time. The chat is captured at
     * creation; because ChatAdapter updates one Chat object in place after the first page, the
     * holder still sees later participant data.
     */
    static class MetaHolder extends PartViewHolder<MessagePart> {
        final ImageLoader imageLoader;
        final Chat chat;
        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.username)
        TextView username;
        @Bind(R.id.time)
        TextView timestamp;

        public MetaHolder(View itemView, ImageLoader imageLoader, Chat chat) {
            super(itemView);
            this.imageLoader = imageLoader;
            this.chat = chat;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Post post, MessagePart part) {
            final Stream user = chat.getStream(post.streamId);
            // An author missing from the chat's streams gets the default avatar and a placeholder
            // name.
            if (user == null) {
                avatar.setImageResource(R.drawable.ic_avatar_default);
                username.setText("(??????)");
            } else {
                imageLoader.load(user.avatarSrc).into(avatar);
                username.setText(user.name);
            }

            final Date creationTime = post.createdAt;
            if (creationTime == null) {
                timestamp.setText(null);
            } else {
                final long now = System.currentTimeMillis();
                final long created = creationTime.getTime();
                // The absolute difference buckets a creation time ahead of the device clock by its
                // distance too.
                final long timeElapsed = Math.abs(now - created);
                // Under 12 hours shows only the time, under 5 days the weekday and time, and
                // anything older a numeric date with year and time; a post 3 days old shows its
                // weekday and time.
                if (timeElapsed < 3600_000 * 12) {
                    timestamp.setText(RelativeTimes.formatTime(created, "h:mm aa"));
                } else if (timeElapsed < 86400_000 * 5) {
                    timestamp.setText(RelativeTimes.formatTime(created, "EEEE, h:mm aa"));
                } else {
                    final Context context = timestamp.getContext();
                    final String text = DateUtils.formatDateTime(context, created,
                            DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_YEAR
                                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
                    timestamp.setText(text);
                }
            }
        }
    }

    /**
     * Glide target storing an avatar in the shared avatar map under its user id. When the replaced
     * entry is a PlaceholderDrawable, that placeholder is pointed at the new drawable, so anything
     * already holding it shows the new image.
     */
    static class AvatarTarget extends SimpleTarget<Bitmap> {
        private final android.support.v4.util.ArrayMap<String, Drawable> avatarCache;
        private final String userId;
        private int avatarSize;

        public AvatarTarget(android.support.v4.util.ArrayMap<String, Drawable> avatarCache, String userId, int avatarSize) {
            // Glide asks the target for its size; it is the avatar's square size.
            super(avatarSize, avatarSize);
            this.avatarCache = avatarCache;
            this.userId = userId;
            this.avatarSize = avatarSize;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            final BitmapDrawable avatar = new BitmapDrawable(resource);
            avatar.setBounds(0, 0, avatarSize, avatarSize);
            Drawable old = avatarCache.put(userId, avatar);
            if (old instanceof PlaceholderDrawable) {
                ((PlaceholderDrawable) old).setDrawable(avatar);
            }
            Timber.v("Loaded avatar for %s", userId);
        }

        @Override
        public void onLoadStarted(Drawable fallback) {
            super.onLoadStarted(fallback);
            fallback.setBounds(0, 0, avatarSize, avatarSize);
            // mutate gives the cached entry its own state, so later changes to it do not reach
            // other users of the same drawable.
            final Drawable avatar = fallback.mutate();
            Drawable old = avatarCache.put(userId, avatar);
            if (old instanceof PlaceholderDrawable) {
                ((PlaceholderDrawable) old).setDrawable(avatar);
            }
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            Timber.w(e, "Failed to load avatar for %s", userId);
            // A failed load stores the error drawable through the same path as the load-start
            // fallback.
            onLoadStarted(errorDrawable);
        }

    }

    /**
     * Post adapter for the chat: an optional extra row at position 0 shifts every post by one,
     * header and media rows get chat-specific holders, and content rows are indented past the
     * avatar column and carry context-menu and like gestures. Its subjects feed the view's
     * observables.
     */
    static class ChatAdapter extends PostAdapter<Chat.Response> {
        /**
         * Five minutes, 300,000 ms: posts by one author closer together than this count as one
         * run.
         */
        static final long STALE_INTERVAL = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
        // extra first row shown once the composer is removed
        static final int ANNOUNCE_VIEW_TYPE = placeholderViewType;
        final int outerPadding;
        final int textStartMargin;
        final int usernameOffset;
        final int typingAvatarHeight;

        PublishSubject<Stream> streamSubject = PublishSubject.create();
        PublishSubject<PopupContextMenu.SelectedItem<Post>> menuSubject = PublishSubject.create();
        PublishSubject<ChatLikePkt.LikeInfo> likeSubject = PublishSubject.create();
        HashSet<String> typingUsers = new HashSet<>();
        HashSet<String> hereUsers = new HashSet<>();
        android.support.v4.util.ArrayMap<String, Drawable> avatarDrawables = new android.support.v4.util.ArrayMap<>();
        android.support.v4.util.ArrayMap<String, Post> lastPostCache = new android.support.v4.util.ArrayMap<>();

        Chat chat;
        ImageLoader imageLoader;
        AdapterView.AdapterContextMenuInfo contextMenuInfo;
        boolean showTypingRow;

        AtomicReference<String> currentUserRef;

        ChatAdapter(Context context, RequestManager glide) {
            super(context, glide, 0);
            final Resources res = context.getResources();
            final int avatarSize = res.getDimensionPixelSize(R.dimen.chat_avatar_size);
            outerPadding = res.getDimensionPixelSize(R.dimen.chat_outer_padding);
            // Content rows start after the outer padding, inner padding and avatar, e.g. 16 + 8 +
            // 40 = 64 px.
            textStartMargin = outerPadding + res.getDimensionPixelSize(R.dimen.chat_inner_padding) + avatarSize;

            final int usernamePadding = res.getDimensionPixelSize(R.dimen.chat_username_size) + res.getDimensionPixelSize(R.dimen.chat_initial_padding);
            // Negative when the avatar is taller than the username line plus padding: avatar 80
            // px, username 30 px and padding 10 px give -40. The decoration uses it as a top
            // offset pulling a row up under its header and, negated, as bottom space.
            usernameOffset = -avatarSize + usernamePadding;
            typingAvatarHeight = res.getDimensionPixelSize(R.dimen.chat_typing_avatar_height);
        }

        @Override
        public PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ANNOUNCE_VIEW_TYPE) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.feat_chat_stream_item_announce, parent, false);
                return new ChatAnnounceHolder(view);
            }
            final PartViewHolder holder = super.createHolder(parent, viewType);
            // Header rows turn avatar and name taps into the author's stream on streamSubject,
            // dropping taps that cannot be resolved, and return without the indentation and
            // gestures content rows get.
            if (holder instanceof MetaHolder) {
                final MetaHolder metaHolder = (MetaHolder) holder;
                Observable.merge(
                        RxView.clicks(metaHolder.avatar),
                        RxView.clicks(metaHolder.username)
                )
                        .map(v -> resolveAvatarTap(metaHolder, v))
                        .filter(RxUtils.notNull())
                        .subscribe((Observer) streamSubject);
                return holder;
            }
            // New params get the start margin and end padding; existing params have both added to
            // the margins they already carry.
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMarginEnd(outerPadding);
                lp.setMarginStart(textStartMargin);
                holder.itemView.setLayoutParams(lp);
            } else {
                layoutParams.setMarginStart(layoutParams.getMarginStart() + textStartMargin);
                layoutParams.setMarginEnd(layoutParams.getMarginEnd() + outerPadding);
            }
            final View itemView = holder.itemView;
            itemView.setPaddingRelative(0, 0, 0, itemView.getPaddingBottom());
            // Long-press menus go through populateContextMenu, and touches feed a per-row
            // LikeGestureListener reporting likes on likeSubject.
            itemView.setOnCreateContextMenuListener((menu, v, info) -> populateContextMenu(holder, menu, v, info));
            itemView.setOnTouchListener(new LikeGestureListener(itemView.getContext(), this, holder, likeSubject));
            return holder;
        }

        /**
         * Returns null when there is no chat or the holder's position has no post, as for the
         * extra first row; the caller filters nulls out.
         */
        private Stream resolveAvatarTap(MetaHolder holder, Void v) {
            if (chat == null) {
                return null;
            }
            final Post post = getPost(holder.getAdapterPosition());
            if (post == null) {
                return null;
            }
            return chat.getStream(post.streamId);
        }

        /**
         * Builds the menu only for posts the chat accepts through matchesPost, and saves the row's
         * position so onMenuItemSelected can find the post again.
         */
        private void populateContextMenu(PartViewHolder holder, ContextMenu menu, View view,
                                         ContextMenu.ContextMenuInfo info) {
            final int position = holder.getAdapterPosition();
            final Post post = getPost(position);
            if (!chat.matchesPost(post)) {
                return;
            }
            contextMenuInfo = new AdapterView.AdapterContextMenuInfo(view, position, 0);
            final MenuInflater menuInflater = new MenuInflater(view.getContext());
            menuInflater.inflate(R.menu.chat_popup, menu);
            menu.setHeaderTitle(Post.summarize(view.getContext(), post.parts));
        }

        /**
         * Header rows get MetaHolder with the image loader and chat current at creation; video,
         * GIF and image holders from the base are wrapped to use the chat margins; other types
         * stay with the base.
         */
        @Override
        protected PartViewHolder createHolderForType(ViewGroup parent, MessagePart.Type type) {
            switch (type) {
                case _META:
                    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                    final View view = inflater.inflate(R.layout.feat_chat_stream_item_meta, parent, false);
                    return new MetaHolder(view, imageLoader, chat);
                case VIDEO: {
                    final VideoViewHolder vh = (VideoViewHolder) super.createHolderForType(parent, type);
                    return new ChatVideoHolder(vh, textStartMargin, outerPadding);
                }
                case GIF:
                case IMAGE: {
                    final GifViewHolder base = (GifViewHolder) super.createHolderForType(parent, type);
                    return new ChatImageHolder(base, textStartMargin, outerPadding);
                }
                default:
                    return super.createHolderForType(parent, type);
            }
        }

        /**
         * With the extra row, position 0 has no post and position n maps to base position n - 1,
         * e.g. 3 to 2; without it positions pass through.
         */
        @Override
        public Post getPost(int position) {
            if (showTypingRow) {
                return position == 0 ? null : super.getPost(position - 1);
            } else {
                return super.getPost(position);
            }
        }

        /**
         * Same shift as getPost: position 0 gets the extra row's type, the rest take the base type
         * of position - 1.
         */
        @Override
        public int getItemViewType(int position) {
            return showTypingRow && position == 0 ? ANNOUNCE_VIEW_TYPE : super.getItemViewType(showTypingRow ? position - 1 : position);
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + (showTypingRow ? 1 : 0);
        }

        @Override
        public void bindHolder(PartViewHolder holder, int position) {
            final Post post = getPost(position);
            if (post != null) {
                holder.bind(post);
            }
        }

        /**
         * The first page's chat becomes the adapter's chat; later ones are copied into that same
         * object, so holders and the view keep one reference.
         */
        @Override
        public void addPosts(Chat.Response response) {
            final Chat newChat = response.data;
            if (chat == null) {
                Timber.v("chat = %s", newChat);
                chat = newChat;
            } else {
                // keep the 'here' flag we already have rather than the one from the update
                final boolean here = chat.here;
                chat.copyFrom(newChat);
                chat.here = here;
            }

            // copy over the participant info and set placeholder avatars until the real ones load
            if (chat != null) {
                for (String userId : chat.getStreamIds()) {
                    final Stream existing = chat.getStream(userId);
                    final Stream rawUser = newChat.getStream(userId);
                    if (existing != null && rawUser != null) {
                        existing.copyFrom(rawUser);
                    }
                    // Any invalidation of this placeholder refreshes the whole list; scheduling
                    // callbacks do nothing.
                    final PlaceholderDrawable placeholder =
                            new PlaceholderDrawable(new Drawable.Callback() {
                                @Override
                                public void invalidateDrawable(Drawable who) {
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void scheduleDrawable(Drawable who, Runnable what, long when) {

                                }

                                @Override
                                public void unscheduleDrawable(Drawable who, Runnable what) {

                                }
                            }, typingAvatarHeight, typingAvatarHeight);
                    avatarDrawables.put(userId, placeholder);
                    if (existing == null) {
                        return;
                    }
                    // The avatar is requested at the typing-avatar size, and the target writes it
                    // into avatarDrawables under the user id.
                    imageLoader.load(existing.avatarSrc)
                            .override(typingAvatarHeight, typingAvatarHeight)
                            .into(new AvatarTarget(avatarDrawables, userId, typingAvatarHeight));
                }
            }

            // The base adds the page's posts here; markReadUpTo below scans that list.
            super.addPosts(response);
            if (chat != null) {
                // mark read positions for all participants other than the current user,
                // once the posts are in place
                for (Stream participant : chat.getStreams()) {
                    // Participants without a read time are skipped, and the current user's own
                    // read position is not marked.
                    if (participant.lastRead == null) {
                        continue;
                    }
                    if (!participant.id.equals(currentUserRef.get())) {
                        markReadUpTo(participant.id, participant.lastRead.getTime());
                    }
                }
            }
        }

        /**
         * Shows the trailer for an empty list or when appending at the end; otherwise only when
         * the post does not continue the run of the post at index - 1, with index 0 compared to
         * post 0.
         */
        @Override
        protected boolean shouldShowTrailer(Post post, int index) {
            if (posts.isEmpty()) {
                return true;
            }
            if (posts.size() == index) {
                return true;
            }
            // hide trailer for same authors in the same narrow time window
            return !sameAuthorWithin(post, posts.get(Math.max(0, index - 1)));
        }

        /**
         * A post continuing the same author's run is joined to the previous entry: inserting at 4
         * when post 3 is by the same author 2 minutes apart removes post 3 and inserts at 3. At
         * leading index 0 nothing is removed and the insert goes to 0.
         */
        @Override
        protected int insertPostItems(int index, Post post) {
            if (!posts.isEmpty()) {
                final int leadingIndex = Math.max(0, index - 1);
                final Post lastPost = posts.get(leadingIndex);
                if (sameAuthorWithin(lastPost, post)) {
                    // merge with the previous post of the same author
                    if (leadingIndex != 0) {
                        posts.remove(leadingIndex);
                    }
                    index = leadingIndex;
                }
            }
            return super.insertPostItems(index, post);
        }

        /**
         * True only when a has an author id equal to b's and their timestamps differ by under five
         * minutes either way: 4 min 59 s gives true, exactly 5 min false.
         */
        private static boolean sameAuthorWithin(Post a, Post b) {
            if (a.streamId == null || !a.streamId.equals(b.streamId)) {
                return false;
            }
            return Math.abs(b.timestamp() - a.timestamp()) < STALE_INTERVAL;
        }

        public void markRead(ChatReadPkt.ReadInfo readInfo) {
            markReadUpTo(readInfo.streamID, readInfo.lastRead.getTime());
        }

        /**
         * Caches for a participant the first post in list order whose timestamp is not after the
         * read time, refreshing the list when one is found. Zero or negative times are ignored; if
         * every post is newer, the previous entry stays.
         */
        void markReadUpTo(String participantId, long timestamp) {
            if (timestamp <= 0) {
                return;
            }
            final int lastMarked = posts.size();
            for (int messageIdx = 0; messageIdx < lastMarked; messageIdx++) {
                final Post message = posts.get(messageIdx);
                final long messageDate = message.timestamp();

                if (messageDate <= timestamp) {
                    lastPostCache.put(participantId, message);
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        /**
         * Toggling the row shifts every position by one, so the whole list is refreshed.
         */
        void setHasTypingRow(boolean showTypingRow) {
            this.showTypingRow = showTypingRow;
            notifyDataSetChanged();
        }
    }

    /**
     * Adds vertical offsets that pull content rows up beside their header and leave room under the
     * other participant's read marker; chats without another stream get none.
     */
    static class ChatTypingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Compared against adapter view types to detect header rows.
         */
        private static final int metaViewType = MessagePart.Type._META.ordinal() + 1;

        private final Context appContext;
        private final int paddingLarge;
        private int typingHeight;
        private Paint paint;

        public ChatTypingDecoration(Context context) {
            appContext = context.getApplicationContext();
            final Resources res = context.getResources();
            typingHeight = res.getDimensionPixelSize(R.dimen.chat_typing_height);
            paddingLarge = res.getDimensionPixelOffset(R.dimen.padding_large);
            paint = new Paint();
            paint.setColor(res.getColor(R.color.text_light));
            paint.setAntiAlias(true);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, res.getDisplayMetrics()));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final ChatAdapter adapter = (ChatAdapter) parent.getAdapter();
            final Chat chat = adapter.chat;
            if (!chat.hasOtherStream()) {
                return;
            }

            final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            final int position = holder.getAdapterPosition();
            if (adapter.showTypingRow && position == 0) {
                return;
            }
            final String participantId = chat.getOtherStreamId();
            // Identity comparison: the row is the read marker only if getPost returns the very
            // object markReadUpTo cached for the other participant.
            final boolean isTrailer = adapter.getPost(position) == adapter.lastPostCache.get(participantId);

            // Position 0 and the read-marker row get bottom space of -usernameOffset, e.g. 40 px.
            if (position == 0 || isTrailer) {
                outRect.bottom = -adapter.usernameOffset;
            }
            if (holder instanceof MetaHolder) {
                return;
            }
            // Position + 1 is the row visually above. If it is a header, this row is pulled up
            // under it by the negative offset. The top row (its header deleted) has none above it.
            if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == metaViewType) {
                outRect.top = adapter.usernameOffset;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }
    }

    /**
     * Detects double taps on a content row and reports a like for the tapped spot; further taps
     * soon after keep adding likes and extend the row highlight.
     */
    static class LikeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final ChatAdapter adapter;
        private final PartViewHolder holder;
        private final android.support.v4.view.GestureDetectorCompat gestureDetector;
        private final PublishSubject<ChatLikePkt.LikeInfo> likeSubject;

        /**
         * elapsedRealtime of the last like sent from this row.
         */
        private long lastTapTime;

        public LikeGestureListener(Context context, ChatAdapter adapter, PartViewHolder holder,
                                   PublishSubject<ChatLikePkt.LikeInfo> likeSubject) {
            this.adapter = adapter;
            this.holder = holder;

            gestureDetector = new android.support.v4.view.GestureDetectorCompat(context, this);
            this.likeSubject = likeSubject;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the row's other handlers, such as the long-press
            // context menu.
            gestureDetector.onTouchEvent(event);
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            lastTapTime = SystemClock.elapsedRealtime();
            sendLike(e);
            ViewUtils.setHighlighted(holder.itemView, true);
            holder.itemView.postDelayed(clearHighlight, 500);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            final long tapTime = SystemClock.elapsedRealtime();
            // The lower bound keeps a delta of 0 or 1 ms from counting, as when onDown follows
            // onDoubleTap for the same press. A like at 1000 ms and a tap at 1300 ms sends another
            // like and moves lastTapTime to 1300; a tap at 1900 ms then does nothing.
            final long delta = tapTime - lastTapTime;
            // further taps shortly after a double tap send more likes
            final boolean isDoubleTap = 1 < delta && delta < 500;
            if (isDoubleTap) {
                lastTapTime = tapTime;
                sendLike(e);
                // Re-posting the clear keeps the highlight on for 500 ms after the latest like.
                holder.itemView.removeCallbacks(clearHighlight);
                holder.itemView.postDelayed(clearHighlight, 500);
            }
            return true;
        }

        /**
         * Reports the tap as whole percentages of the row, e.g. x = 150 in a 300 px row gives 50.
         * No like is sent without a post or its original in originalPosts; fragmentIndex is this
         * row's first part's index within the original.
         */
        private void sendLike(MotionEvent e) {
            final float pctX = e.getX() / holder.itemView.getWidth();
            final float pctY = e.getY() / holder.itemView.getHeight();

            final Post clicked = adapter.getPost(holder.getAdapterPosition());
            if (clicked == null) {
                return;
            }
            final Post container = adapter.originalPosts.get(clicked);
            if (container == null) {
                return;
            }
            final int fragmentIndex = container.parts.indexOf(clicked.parts.get(0));
            likeSubject.onNext(ChatLikePkt.createInfo(clicked.id, fragmentIndex,
                    new Point((int) (pctX * 100), (int) (pctY * 100))));
        }

        /**
         * Kept as one instance so removeCallbacks can cancel a pending clear before a new one is
         * posted.
         */
        private Runnable clearHighlight = new Runnable() {
            @Override
            public void run() {
                ViewUtils.setHighlighted(holder.itemView, false);
            }
        };
    }
}
