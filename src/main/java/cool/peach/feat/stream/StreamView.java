package cool.peach.feat.stream;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.eb;
import android.support.v7.widget.ed;
import android.support.v7.widget.eo;
import android.support.v7.widget.er;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.peach.R;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.model.Boop;
import cool.peach.model.Jolt;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.PopupContextMenu;
import cool.peach.util.DateUtil;
import cool.peach.util.ShareData;
import cool.peach.util.ViewUtil;
import cool.peach.views.UserView;

import java.util.List;
import com.jakewharton.rxbinding.view.RxView;

/**
 * Paginated list of one stream's posts. It also owns the toolbar menus, the lazily inflated
 * composer and jolts panel, the user info widget in the app bar, and the pulsing tutorial
 * indicator. As the back handler, it consumes back only to hide the jolts panel.
 */
public class StreamView extends BasePaginatingView<Stream.Response>
        implements cool.peach.core.handlers.ContextMenuHandler, cool.peach.core.handlers.BackHandler {

    /**
     * One shared part that reports the _META type.
     */
    static final MessagePart metaPart = new MetaPart();
    static MessagePart.Type[] partTypes = MessagePart.Type.VALUES;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.compose_stub) ViewStub composeStub;
    @Bind(R.id.jolt_stub) ViewStub joltsStub;

    ImageView tutorialIndicator;

    com.bumptech.glide.l imageLoader;
    Composer composer;
    /**
     * Holds the composer state between saving and the next inflateComposer. It is cleared once
     * applied, so it restores at most once.
     */
    Parcelable composerState;

    JoltsView jolts;

    /**
     * Only the value 2 changes behaviour, in onMagicWordChange.
     */
    int magicState;

    boolean friendsEnabled;
    int bioFormatRes;

    Stream stream;

    g.i.c_2<Void> friendsClicks = g.i.c_2.l();
    g.i.c_2<CharSequence> snackbarMessages;
    g.i.c_2<Stream> bioEdits = g.i.c_2.l();
    g.c_2<Integer> magicStates;
    g.c_2<Stream> streamUpdates;

    boolean activeUserActions;

    StreamAdapter adapter = new StreamAdapter(this);

    AdapterView.AdapterContextMenuInfo contextMenuInfo;

    cool.peach.ui.BoopPicker clicks;

    private MenuItem favoriteMenuItem;
    private MenuItem friendMenuItem;

    g.j.c_2 subscriptions = new g.j.c_2();
    g.j.c_2 infoSubscriptions = new g.j.c_2();

    /**
     * Saved and restored by the Icepick companion, together with composerState.
     */
    boolean userActionsEnabled = true;

    public StreamView(Context context) {
        this(context, null);
    }

    public StreamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Android saves view state only for views that have an id and saving enabled. Both are
        // needed for composerState and userActionsEnabled to survive.
        setSaveEnabled(true);
        setId(R.id.main);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_overflow));

        // With reverse layout, adapter position 0 sits at the bottom edge. Scrolling to 0 in
        // scrollToPost and scrollToTopSafely therefore targets the bottom row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, /*reverse*/true);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.setItemAnimator(new StreamItemAnimator(this));
        recycler.a(new StreamRecyclerListener(this));

        recycler.a(new StreamItemDecoration(recycler));
    }

    @Override protected Parcelable onSaveInstanceState() {
        // The composer exists only after inflateComposer. Its state is captured here so it
        // outlives the composer view.
        if (composer != null) {
            composerState = composer.onSaveInstanceState();
            h.a.a_2.a("Save composer state: %s", composerState);
        }
        return b.a_2.a(this, super.onSaveInstanceState());
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(b.a_2.b(this, state));
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These subscriptions are added on every attach and paired with the call on subscriptions
        // in onDetachedFromWindow.
        this.subscriptions.a(magicStates.a(g.a.b.a_2.a()).c(this::setMagicState));
        this.subscriptions.a(streamUpdates.a(g.a.b.a_2.a()).c(this::onStreamUpdated));
    }

    private void setMagicState(Integer magicState) {
        this.magicState = magicState;
    }

    private void onStreamUpdated(Stream updated) {
        h.a.a_2.a("updated=%s; mine=%s", updated, stream);
        // Updates for other streams are ignored. A matching update is applied onto the held
        // instance rather than replacing the field.
        if (updated.equals(stream)) {
            stream.update(updated);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.subscriptions.c();
    }

    @Override protected int getEmptyRes() {
        return R.string.stream_empty;
    }

    @Override public void onContextMenuItem(MenuItem item) {
        // contextMenuInfo stays null until a context menu has been opened. Rows with no Post at
        // that position are skipped.
        if (contextMenuInfo != null) {
            Post post = adapter.getPost(contextMenuInfo.position);
            if(post != null)
                adapter.contextActions.a(new cool.peach.ui.MenuAction<Post>(item.getItemId()).with(adapter.posts.get(post)));
        }
    }

    public void setUserActionsEnabled(boolean userActionsEnabled) {
        h.a.a_2.a("setUserActionsEnabled(%s)", userActionsEnabled);
        this.userActionsEnabled = userActionsEnabled;
        recycler.getAdapter().c();
    }

    /**
     * composer is null until inflateComposer runs, so this and the other composer accessors throw
     * NullPointerException if called earlier.
     */
    public g.c_2<Void> composerSubmits() {
        return composer.submits();
    }

    public void resetComposer() {
        composer.reset();
    }

    public g.q<cool.peach.feat.composer.ComposerAction> composerActions() {
        return composer.actions();
    }

    public g.c_2<Post> postSelections() {
        return adapter.selections;
    }

    public g.c_2<Post> postTaps() {
        return adapter.taps;
    }

    public g.c_2<Post> composerPosts() {
        return composer.posts();
    }

    public g.c_2<cool.peach.ui.MenuAction<Post>> contextMenuActions() {
        return adapter.contextActions;
    }

    public g.c_2<Boop.Type> boopTypes() {
        return adapter.boopTypes;
    }

    public g.c_2<Void> activityFeedClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.activity_feed);
    }

    public g.c_2<Stream> bioUpdates() {
        // Both the toolbar menu item and the edit button in the info widget emit the current
        // stream.
        return g.c_2.b(
                cool.peach.util.RxUtil.menuClicks(toolbar, R.id.update_bio).c(this::streamOnClick),
                this.bioEdits);
    }

    /**
     * Closes an open info widget before the stream is emitted.
     */
    private Stream streamOnClick(Void __) {
        if (hasUserInfo()) {
            toggleUserInfo();
        }
        return stream;
    }

    public g.c_2<Void> helpClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.help_and_more);
    }

    public g.c_2<Void> prefsClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.prefs);
    }

    public g.c_2<Void> friendsTaps() {
        return g.c_2.b(
                cool.peach.util.RxUtil.menuClicks(toolbar, R.id.friends),
                this.friendsClicks);
    }

    public g.c_2<Boolean> friendToggles() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.add_remove_friend).c(this::notFriend);
    }

    /**
     * Emits the requested new state, the opposite of the current flag. stream must be non-null
     * here.
     */
    private Boolean notFriend(Void __) {
        return !stream.isFriend;
    }

    public g.c_2<Boolean> favoriteToggles() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.favorite).c(this::notFavorite);
    }

    private Boolean notFavorite(Void __) {
        return !stream.isFavorite;
    }

    public g.c_2<Void> logoutClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.logout);
    }

    public g.c_2<Void> avatarClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.update_avatar);
    }

    public g.c_2<Void> usernameClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.update_username);
    }
    public g.c_2<Void> displayNameClicks() {
        return cool.peach.util.RxUtil.menuClicks(toolbar, R.id.update_display_name);
    }

    public g.c_2<Void> refreshes() {
        return adapter.refreshes;
    }

    @Override public g.q<Stream.Response> getPaginator() {
        return adapter;
    }

    public g.q<Post> latestPosts() {
        return cool.peach.util.RxUtil.toObserver(adapter::latestPosts);
    }

    public g.q<Post> oldestPosts() {
        return cool.peach.util.RxUtil.toObserver(adapter::oldestPosts);
    }

    public g.q<Post> unreadPosts() {
        return cool.peach.util.RxUtil.toObserver(adapter::unreadPosts);
    }

    public void setBoopable(boolean boopable) {
        adapter.setBoopable(boopable);
    }

    /**
     * Deliberately empty; the paginator setting is ignored.
     */
    @Override

    public void setEndlessLoading(boolean endlessLoading) {
        // endless loading is not supported here
    }

    /**
     * Shows the user view when there is a username or a name. The existing user view is found by
     * id, so repeated calls don't add duplicates. An active stream without names gets a fixed
     * title, and a null stream changes nothing.
     */
    public void setToolbarFromStream(Stream stream) {
        if (stream != null && (stream.username != null || stream.name != null)) {
            UserView userView = (UserView) toolbar.findViewById(R.id.user_view);
            if (userView == null) {
                userView = (UserView) LayoutInflater.from(getContext()).inflate(R.layout.widget_user_view, toolbar, false);
                userView.setId(R.id.user_view);
                toolbar.addView(userView);
            }
            userView.setStream(stream);
        } else if (stream != null && stream.active != null) {
            toolbar.setTitle(R.string.stream_title_active);
        }
    }

    public void showActiveUserActions() {
        h.a.a_2.a("make active user actions available");
        toolbar.a(R.menu.stream_activeuser_actions);
        this.activeUserActions = true;
    }

    /**
     * The menu resource is applied only on the first call. Later calls only change visibility and
     * the enabled state.
     */
    public void setFavoritable(boolean favoritable) {
        if (favoriteMenuItem == null) {
            toolbar.a(R.menu.stream_favorite);
            favoriteMenuItem = toolbar.getMenu().findItem(R.id.favorite);
        }
        favoriteMenuItem.setVisible(favoritable);
        favoriteMenuItem.setEnabled(favoritable);

    }

    public void showFriendActions() {
        h.a.a_2.a("make friends action available");
        toolbar.a(R.menu.stream_friends_actions);
        friendMenuItem = toolbar.getMenu().findItem(R.id.add_remove_friend);
    }

    public void enableFriends() {
        this.friendsEnabled = true;
    }

    /**
     * Needs showFriendActions to have run first, because friendMenuItem is set there, and needs
     * stream to be non-null.
     */
    public void setIsFriend(boolean isFriend) {
        stream.isFriend = isFriend;
        if (isFriend) {
            friendMenuItem.setTitle(FriendLabels.title(stream));
            friendMenuItem.setIcon(R.drawable.ic_friend_1);
        } else {
            friendMenuItem.setTitle(R.string.add_friend);
            friendMenuItem.setIcon(R.drawable.ic_friend_0);
        }
        // only friends can be favorited
        setFavoritable(stream.isFriend);
    }

    /**
     * Before setFavoritable has run, item is null and only the model flag changes.
     */
    public void setIsFavorite(boolean isFavorite) {
        stream.isFavorite = isFavorite;
        MenuItem item = this.favoriteMenuItem;
        if (item != null) {
            if (isFavorite) {
                item.setTitle(R.string.remove_favorite);
                item.setIcon(R.drawable.ic_star_1);
            } else {
                item.setTitle(R.string.add_favorite);
                item.setIcon(R.drawable.ic_star_0);
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so this must not run twice. Saved state takes
     * precedence over shareData, and the prefill is skipped when state is restored.
     */
    public void inflateComposer(ShareData shareData) {
        h.a.a_2.a("MAKE ME POSTABLE!");
        this.composer = (Composer) composeStub.inflate();

        Parcelable state = composerState;
        if (state != null) {
            h.a.a_2.a("AND RESTORE STATE!");
            composer.onRestoreInstanceState(state);
            composerState = null;
        } else if (shareData != null) {
            composer.prefill(shareData.text);
        }

        composer.magicWordChanges().c(this::onMagicWordChange);
        composer.joltClicks().c(this::showJolts);
    }

    private void onMagicWordChange(cool.peach.magic.MagicWord word) {
        h.a.a_2.a("magicWordChange: %s", word);
        // Without magic state 2 the indicator is always hidden. A host word points at magic_host,
        // otherwise visible search points at the submit button, otherwise -1 hides it.
        if (magicState == 2 && word instanceof cool.peach.magic.words.MagicHostWord) {
            showIndicator(R.id.magic_host);
        } else if (magicState == 2 && composer.isSearchVisible()) {
            h.a.a_2.a("Search is visible");
            showIndicator(R.id.submit_container);
        } else {
            showIndicator(-1);
        }
    }

    private void showJolts(Void __) {
        // The first call only inflates the panel and wires up selections. Loading and showing
        // happen in positionJolts.
        if (this.jolts == null) {
            this.jolts = (JoltsView) joltsStub.inflate();
            this.jolts.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Pushes the panel fully below its own slot after each layout. For example,
                    // height 300 with margins 8 and 8 gives translationY 316.
                    int viewHeight = bottom - top;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    v.setTranslationY(viewHeight + params.topMargin + params.bottomMargin);
                }
            });
            subscriptions.a(jolts.selections()
                    .a(g.a.b.a_2.a())
                    .c(this::showJolt));
        } else {
            positionJolts();
        }
    }

    private void showJolt(Jolt jolt) {
        composer.setText(jolt.text);
        composer.dismissKeyboard();
        hideJolts();
    }

    void positionJolts() {
        // Starts hidden below, then loads. The panel slides in only when the result is non-empty.
        jolts.setTranslationY(jolts.getMeasuredHeight());
        jolts.load()
                .a(g.a.b.a_2.a())
                .c(this::onJoltsLoaded);
    }

    private void onJoltsLoaded(List<?> result) {
        // No jolts: a message is shown and the panel stays hidden.
        if (result.isEmpty()) {
            String emptyMsg = getContext().getString(R.string.stream_jolt_empty);
            snackbarMessages.a(emptyMsg);
        } else {
            jolts.setVisibility(View.VISIBLE);
            joltAnimator().translationY(0f);
        }
    }

    /**
     * Returns true if we were showing something that can be hidden as a result of this action
     */
    boolean hideJolts() {
        View visible = this.jolts;
        if (visible == null) return false;

        // A positive translation means the panel is already off-screen. True is returned only when
        // a hide animation is started, and the view becomes GONE when that animation ends.
        boolean didntHide = visible.getTranslationY() > 0f;
        if (!didntHide) {
            joltAnimator().translationY(visible.getMeasuredHeight())
                    .withEndAction(() -> hideView(visible));
        }
        return !didntHide;
    }

    static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override public boolean onBackPressed() {
        return hideJolts();
    }

    /**
     * Show and hide share this 175 ms animation setup.
     */
    ViewPropertyAnimator joltAnimator() {
        return jolts.animate()
                .setInterpolator(new android.support.v4.view.b.b_2())
                .setDuration(175);
    }

    public void reload() {
        adapter.reload(true);
    }

    public void showUserInfo(int descFormatRes) {
        bioFormatRes = descFormatRes;
        toolbar.a(R.menu.stream_user_info);
        cool.peach.util.RxUtil.menuClicks(toolbar, R.id.user_info).c(this::hideUserInfo);
    }

    private void hideUserInfo(Void __) {
        toggleUserInfo();
    }

    /**
     * @return true if the user info widget is showing
     */
    boolean hasUserInfo() {
        // The widget's presence in the app bar is the only record of whether the info is open. The
        // toolbar's parent must be an AppBarLayout, or the cast fails.
        return ((AppBarLayout) toolbar.getParent()).findViewById(R.id.widget_user_info) != null;
    }

    public void toggleUserInfo() {
        AppBarLayout appBar = (AppBarLayout) toolbar.getParent();
        View prevWidget = appBar.findViewById(R.id.widget_user_info);
        if (prevWidget == null) {
            ViewGroup userInfo =
                    (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_user_info, appBar, false);
            userInfo.setId(R.id.widget_user_info);
            TextView bio = ButterKnife.findById(userInfo, R.id.bio);
            // An empty bio falls back to the format resource filled with the stream name. The
            // selected flag marks a real bio.
            if (TextUtils.isEmpty(stream.bio)) {
                bio.setText(getContext().getString(bioFormatRes, stream.name));
                bio.setSelected(false);
            } else {
                bio.setText(stream.bio);
                bio.setSelected(true);
            }
            // The friends row is kept only for streams with friends enabled or for the active
            // user's own stream.
            if (!friendsEnabled && !activeUserActions) {
                userInfo.removeView(userInfo.findViewById(R.id.friends));
            } else {
                TextView friends = ButterKnife.findById(userInfo, R.id.friends);
                friends.setText(stream.showsFollowers ? R.string.stream_view_followers : R.string.stream_view_friends);
                // These subscriptions are kept in infoSubscriptions, which is handled together
                // with the widget removal in the close branch.
                infoSubscriptions.a(RxView.b(friends)
                        .b((g.q) friendsClicks));
            }

            if (activeUserActions) {
                infoSubscriptions.a(RxView.b(userInfo.findViewById(R.id.edit_bio))
                        .c((__) -> this.removeUserInfo(appBar, userInfo)) // remove first...
                        .b((g.q) bioEdits)); //...then emit
            } else {
                userInfo.removeView(userInfo.findViewById(R.id.edit_bio));
            }
            // LayoutTransition animates the widget being added and removed.
            appBar.setLayoutTransition(new LayoutTransition());
            appBar.addView(userInfo);
        } else {
            infoSubscriptions.c();
            appBar.removeView(prevWidget);
        }
    }

    /**
     * Returns stream so a click on edit is mapped to the stream that is emitted into bioEdits.
     */
    private Stream removeUserInfo(AppBarLayout appBar, ViewGroup userInfo) {
        appBar.removeView(userInfo);
        return stream;
    }

    public g.q<Post> userPosts() {
        return cool.peach.util.RxUtil.toObserver(this::scrollToPost);
    }

    private void scrollToPost(Post post) {
        // The post is added first, then the list moves to position 0, which is the bottom row in
        // reverse layout.
        adapter.addPost(post);
        recycler.b(0);
    }

    public void scrollToTop() {
        composer.dismissKeyboard();
        // The 500 ms delay lets the keyboard close first. The view may detach before the callback
        // runs.
        postDelayed(this::scrollToTopSafely, 500);
    }

    // failures while scrolling are ignored
    final void scrollToTopSafely() {
        try {
            if (isAttachedToWindow())
                recycler.b(0);
        } catch (Throwable any) {
        }
    }

    public void setHasUnreadActivity(boolean hasUnreadActivity) {
        // Assumes the activity_feed menu item exists; otherwise findItem returns null.
        toolbar.getMenu()
                .findItem(R.id.activity_feed)
                .setIcon(hasUnreadActivity ? R.drawable.ic_activity_1 : R.drawable.ic_activity_0);
    }

    /**
     * visibleAtTag is an anchor view id, or -1 to hide. Tag R.id.attach holds the current anchor
     * id, and the plain tag holds the pulse AnimatorSet. An unknown id throws
     * IllegalArgumentException.
     */
    void showIndicator(final int visibleAtTag) {
        if (visibleAtTag == -1) {
            if (this.tutorialIndicator != null) {
                this.tutorialIndicator.setTag(R.id.attach, visibleAtTag);
                // Once attached, a pulse set has already been stored, so the cast tag is non-null.
                if (this.tutorialIndicator.getParent() != null) {
                    ((AnimatorSet) this.tutorialIndicator.getTag()).cancel();
                    removeView(this.tutorialIndicator);
                }
            }
            return;
        }
        if (this.tutorialIndicator == null) {
            this.tutorialIndicator = new ImageView(getContext());
            this.tutorialIndicator.setImageResource(R.drawable.ic_tutorial_indicator);
        }
        Integer curTag = (Integer) this.tutorialIndicator.getTag(R.id.attach);
        // The same anchor while already visible is a no-op, which avoids restarting the pulse.
        if (curTag != null && curTag == visibleAtTag && this.tutorialIndicator.getVisibility() == VISIBLE) return; // no change in state
        final View attachTo = findViewById(visibleAtTag);
        if (attachTo == null) throw new IllegalArgumentException("No such view " + getResources().getResourceName(visibleAtTag));

        // Cancel old animation
        AnimatorSet a = (AnimatorSet) tutorialIndicator.getTag();
        if (a != null) a.cancel();

        this.tutorialIndicator.setTag(R.id.attach, visibleAtTag);
        boolean hasPrevAnchor = this.tutorialIndicator.getParent() != null;
        if (!hasPrevAnchor) {
            addView(this.tutorialIndicator);
            // Kept INVISIBLE until it is positioned, so it never shows at the origin.
            this.tutorialIndicator.setVisibility(INVISIBLE);
        }

        // Pulse animation
        ObjectAnimator scaleX = repeatPulse(ObjectAnimator.ofFloat(this.tutorialIndicator, SCALE_X, 1f, 1.12f));
        ObjectAnimator scaleY = repeatPulse(ObjectAnimator.ofFloat(this.tutorialIndicator, SCALE_Y, 1f, 1.12f));
        ObjectAnimator alpha = repeatPulse(ObjectAnimator.ofFloat(this.tutorialIndicator, ALPHA, 1f, .5f));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        this.tutorialIndicator.setTag(set);

        // Position after initial layout
        int parentWidth = attachTo.getWidth();
        int childWidth = this.tutorialIndicator.getWidth();
        // If the anchor or the indicator is unmeasured, this retries once after the next layout;
        // the listener removes itself.
        if (parentWidth == 0) {
            attachTo.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    showIndicator(visibleAtTag);
                }
            });
        } else if (this.tutorialIndicator.getWidth() == 0) {
            this.tutorialIndicator.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    v.removeOnLayoutChangeListener(this);
                    showIndicator(visibleAtTag);
                }
            });
        } else {
            float y = attachTo.getY();
            if (attachTo.getParent() != this) {
                // Nested
                y += ((View) attachTo.getParent()).getY();
                h.a.a_2.a("anchor y+= %s", attachTo.getParent());
            }
            // Centers on the anchor using integer halves. Anchor x 100, width 60, y 400, height 40
            // and a 24x24 indicator give center 130,420 and translation 118,408.
            float centerX = attachTo.getX() + parentWidth / 2;
            float centerY = y + attachTo.getHeight() / 2;
            float tX = centerX - childWidth / 2;
            float tY = centerY - this.tutorialIndicator.getHeight() / 2;
            h.a.a_2.a("Anchor indicator: c=%f,%f; t=%f,%f", centerX, centerY, tX, tY);
            this.tutorialIndicator.setTranslationX(tX);
            this.tutorialIndicator.setTranslationY(tY);
            this.tutorialIndicator.setVisibility(VISIBLE);
            // Resets alpha and scale that a cancelled pulse may have left behind. The fade-in
            // waits 1000 ms, or 2000 ms when moving from a previous anchor.
            this.tutorialIndicator.setAlpha(0f);
            this.tutorialIndicator.setScaleX(1f);
            this.tutorialIndicator.setScaleY(1f);

            this.tutorialIndicator.animate()
                    .setStartDelay(hasPrevAnchor ? 2000 : 1000).setDuration(700)
                    .alpha(1f)
                    .withEndAction(set::start);
        }
    }

    /**
     * Loops forever, reversing every 950 ms. Scale goes 1 to 1.12 and back, alpha 1 to 0.5 and
     * back.
     */
    static ObjectAnimator repeatPulse(ObjectAnimator anim) {
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setDuration(950);
        return anim;
    }

    /**
     * Scales the part to the container width, keeping aspect ratio, and writes the result back
     * into part. A 400x300 gif in a 1080 container becomes 1080x810. A second call at the same
     * width leaves it unchanged. At width 0 the part keeps its size.
     */
    public static void sizeGif(ViewGroup container, View view, MessagePart.Gif part) {
        final int contWidth = container.getWidth();
        ViewGroup.LayoutParams lparams = view.getLayoutParams();
        if (lparams == null) {
            lparams = new ed(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lparams);
        }
        if (contWidth > 0) {
            part.height = (int) (part.height * ((float) contWidth / part.width));
            part.width = contWidth;
        }
        lparams.height = part.height;
        lparams.width = ViewGroup.LayoutParams.MATCH_PARENT; // -1
    }

    static int typeIndex(MessagePart.Type type) {
        // Shifts ordinals by one, so the first type maps to 1.
        return type.ordinal() + 1;
    }

    /**
     * The button emits WAVE into boopTypes. "More" opens the picker and routes the chosen type to
     * the same observer.
     */
    static class BoopHolder extends PostViewHolder<MessagePart.Text> {

        final cool.peach.ui.BoopPicker clicks;
        final g.q<Boop.Type> boopTypes;

        @Bind(R.id.button) TextView button;

        public BoopHolder(View itemView, Stream stream, cool.peach.ui.BoopPicker clicks, g.q<Boop.Type> boopTypes) {
            super(itemView);
            this.clicks = clicks;
            this.boopTypes = boopTypes;
            ButterKnife.bind(this, itemView);
            button.setText(
                    itemView.getContext().getString(
                            R.string.boop_wave_at, Boop.Type.WAVE.symbol, stream.displayName()));

            RxView.b(button)
                    .c(StreamView.BoopHolder::defaultBoopType)
                    .b(boopTypes);
        }

        private static Boop.Type defaultBoopType(Void __) {
            return Boop.Type.WAVE;
        }

        // No-op as the button view is already setup
        @Override void bind(Post post, MessagePart.Text part) {
        }

        @OnClick(R.id.more) void onClickMore() {
            clicks.pick().b(boopTypes);
        }
    }

    static class LinkHolder extends PostViewHolder<MessagePart.Link> {

        @Bind(R.id.title) TextView name;
        @Bind(R.id.address) TextView address;

        public LinkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.Link part) {
            name.setText(part.title);
            // Shows only the host part of the URL, not the path.
            address.setText(Uri.parse(part.url).getHost());
        }
    }

    static class LocationHolder extends PostViewHolder<MessagePart.LocationPart> {

        final com.bumptech.glide.l glide;

        @Bind(R.id.icon) ImageView icon;
        @Bind(R.id.title) TextView name;
        @Bind(R.id.address) TextView address;
        @BindDimen(R.dimen.location_icon_size) int iconDimen;

        public LocationHolder(com.bumptech.glide.l imageLoader, View itemView) {
            super(itemView);
            this.glide = imageLoader;
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.LocationPart part) {
            name.setText(part.name);
            // Capacity is each line plus one newline. Lines of length 9 and 4 give 15. The last
            // line also ends with a newline, and no lines give empty text.
            int addrLinesCount = part.addressLines.length;
            int addrBufferSize = 0;
            for (int i = 0; i < addrLinesCount; i++) {
                addrBufferSize += part.addressLines[i].length() + 1;
            }
            StringBuilder addressBuilder = new StringBuilder(addrBufferSize);
            for (int i = 0; i < addrLinesCount; i++) {
                addressBuilder.append(part.addressLines[i]).append('\n');
            }
            address.setText(addressBuilder);

            // Visibility is set on both branches because holders are recycled.
            if (TextUtils.isEmpty(part.iconUrl)) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                glide.a(part.iconUrl)
                        .g()
                        .b()
                        .a(this.iconDimen, this.iconDimen)
                        .a(this.icon);
            }
        }
    }

    /**
     * Footer row with counts, date and a popup menu. The editable menu variant is fixed when the
     * holder is created.
     */
    static class MetaHolder extends PostViewHolder<MessagePart> {

        @Bind(R.id.comments) TextView comments;
        @Bind(R.id.date) TextView date;
        @Bind(R.id.like) TextView likes;
        @Bind(R.id.more) View more;

        PopupContextMenu menu;

        public MetaHolder(View itemView, boolean editable) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            menu = new PopupContextMenu(more, editable
                    ? R.menu.stream_popup_editable : R.menu.stream_popup_normal);
        }

        @Override void bind(Post post, MessagePart p_) {
            ViewUtil.setVisible(comments, post.commentCount > 0);
            ViewUtil.setVisible(more, !menu.isEmpty() && !post.isUploading()); // hide if there's no menu or the post is uploading
            comments.setText(String.valueOf(post.commentCount));
            likes.setSelected(post.liked);
            // A null text leaves the likes view empty for zero likes but keeps it in place.
            likes.setText(post.likeCount > 0 ? String.valueOf(post.likeCount) : null);

            // updatedAt wins over createdAt. Both must be cleared when null, because a recycled
            // row keeps the old date.
            if (post.updatedAt == null && post.createdAt == null) {
                date.setText(null); // reset recycled views
            } else if (post.updatedAt != null) {
                DateUtil.setDate(date, post.updatedAt);
            } else {
                DateUtil.setDate(date, post.createdAt);
            }
        }
    }

    static class MusicHolder extends PostViewHolder<MessagePart.Music> {

        @Bind(R.id.text) TextView title;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.Music part) {
            title.setText(part.title);
        }
    }

    /**
     * Tints rows whose post is uploading. It draws a short divider under every meta row except the
     * first and reserves space for it.
     */
    static class StreamItemDecoration extends eb {

        private final int itemOffset;
        @BindDimen(R.dimen.stream_border_padding) float sideOffset;
        @BindDimen(R.dimen.stream_divider_width) float dividerWidth;
        @BindDimen(R.dimen.stream_divider_height) int dividerHeight;
        @BindDimen(R.dimen.stream_inter_post) int interPostPadding;
        @BindColor(R.color.text_faint) int dividerColor;
        @BindColor(R.color.stream_upload_overlay) int uploadingOverlayColor;
        private final boolean isRtl;

        private Paint dividerPaint;

        public StreamItemDecoration(RecyclerView recycler) {
            // Binding must happen before the paint reads dividerColor and before itemOffset is
            // summed.
            ButterKnife.bind(this, recycler);
            // Layout direction is read once, and RTL dividers are anchored to the right edge.
            isRtl = recycler.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeCap(Paint.Cap.ROUND);
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setAntiAlias(true);
            // Space below a meta row: divider plus inter-post padding, for example 2 + 16 = 18 px.
            itemOffset = dividerHeight + interPostPadding;
        }

        @Override public void b(Canvas c, RecyclerView parent, eo state) {
            StreamAdapter adapter = (StreamAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int childPos = parent.a(child).e();
                if (childPos >= 0) {
                    Post post = adapter.getPost(childPos);
                    if (post != null && post.isUploading()) {
                        // The clip confines the overlay to this row. Restoring keeps later drawing
                        // unclipped.
                        c.save();
                        c.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                        c.drawColor(uploadingOverlayColor);
                        c.restore();
                    }
                }
            }
        }

        @Override public void a(Canvas c, RecyclerView parent, eo state) {
            StreamAdapter adapter = (StreamAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                er holder = parent.a(child);
                if (holder instanceof MetaHolder) {
                    int childPos = holder.e();
                    // With reverse layout, position 0 is the bottom row. Position 1 counts as
                    // first when there is no post at position 0.
                    boolean isFirstItem = (childPos == 0) || (childPos == 1 && adapter.getPost(0) == null);
                    if (!isFirstItem) {
                        ed params = (ed) child.getLayoutParams();
                        float top = child.getBottom() + params.bottomMargin;
                        float bottom = top + dividerHeight;
                        if (isRtl) {
                            // Mirrored rectangle: width 1080, sideOffset 16 and dividerWidth 4
                            // give x from 1060 to 1064.
                            float right = parent.getWidth() - sideOffset;
                            c.drawRect(right - dividerWidth, top, right, bottom, dividerPaint);
                        } else {
                            c.drawRect(sideOffset, top, sideOffset + dividerWidth, bottom, dividerPaint);
                        }
                    }
                }
            }
        }

        @Override public void a(Rect outRect, View child, RecyclerView parent, eo state) {
            er holder = parent.a(child);
            if (holder instanceof MetaHolder) {
                int childPos = holder.e();
                StreamAdapter adapter = (StreamAdapter) (parent.getAdapter());
                boolean isFirstItem = (childPos == 0) || (childPos == 1 && adapter.getPost(childPos) == null);
                if (!isFirstItem) {
                    // Reserves space only where a divider is drawn.
                    outRect.set(0, 0, 0, itemOffset);
                }
            }
        }
    }

    /**
     * The finish button shows only for finishable tutorial parts.
     */
    static class TutorialHolder extends PostViewHolder<MessagePart.TutorialPart> {

        @Bind(R.id.body) TextView name;
        @Bind(R.id.finish_tutorial) View finish;

        public TutorialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.TutorialPart part) {
            name.setText(part.body);
            ViewUtil.setVisible(finish, part.finishable);
        }
    }
}
