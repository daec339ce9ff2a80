/*
 * Shows one stream's posts in a reverse-ordered paginating list, with a toolbar of menu actions,
 * an optional composer and jolts panel inflated from stubs, a user-info panel in the app bar, and
 * a pulsing tutorial indicator. User actions come out as Rx observables built on toolbar items,
 * adapter subjects and the composer, and data comes in through Observers that feed pages and post
 * changes to the adapter. getAdapter builds the adapter lazily, so glideManager and pageSize must
 * be set before its first call. refreshSubject and streamSubject must be set before attach,
 * because onAttachedToWindow subscribes to them and onDetachedFromWindow drops those
 * subscriptions. Methods that reach the composer need setShareData to have run first. The nested
 * holders bind rows, and the decoration spaces, divides and tints them.
 */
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
import com.bumptech.glide.RequestManager;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;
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
import cool.peach.util.RelativeTimes;
import cool.peach.util.ShareData;
import cool.peach.util.ViewUtils;
import cool.peach.views.UserView;

import java.util.List;
import com.jakewharton.rxbinding.view.RxView;
import cool.peach.core.contract.BackPressListener;
import cool.peach.core.contract.MenuItemListener;
import cool.peach.feat.camera.CameraResult;
import cool.peach.feat.stream.ui.PopNextBehavior;
import cool.peach.ui.BoopTypePicker;
import cool.peach.ui.stream.PartViewHolder;
import cool.peach.ui.stream.PostRow;
import cool.peach.util.RxUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class StreamView extends BasePaginatingView<Stream.Response>
        implements MenuItemListener, BackPressListener {

    /**
     * A single shared instance of the data-less _META part. MetaHolder.bind reads only the post
     * and never its part, so one object serves every meta row.
     */
    static final MessagePart metaPart = new MetaPart();
    /**
     * The full list of part types, whose ordinals typeIndex turns into view types.
     */
    static MessagePart.Type[] partTypes = MessagePart.Type.VALUES;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.compose_stub) ViewStub composeStub;
    @Bind(R.id.jolt_stub) ViewStub joltsStub;

    /**
     * Created by showIndicator on first use. Its plain tag holds the running pulse AnimatorSet,
     * and its R.id.attach tag holds the id of the view it points at, or -1 once it has been
     * removed.
     */
    ImageView tutorialIndicator;

    /**
     * Handed to the adapter when getAdapter first builds it, so it must be set before then. A
     * later change does not reach an adapter that already exists.
     */
    RequestManager glideManager;
    Composer composer;
    /**
     * Holds the composer's saved state from a save or restore until the next setShareData applies
     * it and sets it back to null. The state saver saves and restores this field.
     */
    Parcelable composerState;

    JoltsView jolts;

    /**
     * The tutorial's step: 2 changes behaviour in onMagicWordChange, and -1, its end, turns user actions on.
     */
    int magicState;

    /**
     * When false on another user's stream, the user-info panel drops its friends button.
     */
    boolean friendsEnabled;
    /**
     * A format string resource taking the stream's name, shown in the user-info panel when the bio
     * is empty. setEmptyBioText sets it.
     */
    int bioFormatRes;

    /**
     * The shown stream. notFriend, notFavorite, setIsFriend, setIsFavorite, boopRow and
     * toggleUserInfo dereference it, so it must be non-null before any of them runs.
     */
    Stream stream;

    /**
     * Fed by the friends button in the user-info panel and merged with the toolbar's friends item
     * in friendsClicks().
     */
    PublishSubject<Void> friendsClicks = PublishSubject.create();
    /**
     * Not created here. onJoltsLoaded emits the empty-jolts message on it, so it must be set
     * before jolts can load empty.
     */
    PublishSubject<CharSequence> titleSubject;
    /**
     * Receives the stream when the edit-bio button in the user-info panel is tapped, after the
     * panel is removed.
     */
    PublishSubject<Stream> bioEdits = PublishSubject.create();
    /**
     * Emits tutorial steps, which setMagicState stores.
     */
    Observable<Integer> refreshSubject;
    /**
     * Emits changed streams, which onStreamUpdated matches against the shown one.
     */
    Observable<Stream> streamSubject;

    /**
     * Set by showOwnHeader. It turns on the edit-bio and friends buttons in the user-info panel
     * and the title fallback in setToolbarFromStream.
     */
    boolean activeUserActions;

    StreamAdapter adapter;

    /**
     * The position of the row whose popup menu is open. While it is null, onMenuItemSelected
     * ignores items.
     */
    AdapterView.AdapterContextMenuInfo contextMenuInfo;

    /**
     * The type picker passed to the boop row when boopRow first builds it.
     */
    BoopTypePicker uiHelper;

    /**
     * Null until setFavoritable first inflates the favorite menu. Until then setIsFavorite updates
     * only the stream's flag.
     */
    private MenuItem favoriteMenuItem;
    /**
     * Set by showOtherHeader. setIsFriend uses it without a null check, so showOtherHeader must
     * run first.
     */
    private MenuItem friendMenuItem;

    /**
     * Subscriptions tied to the window: cleared on detach and added again on the next attach.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Subscriptions to the user-info panel's buttons, cleared when toggleUserInfo removes the
     * panel.
     */
    CompositeSubscription infoSubscriptions = new CompositeSubscription();

    /**
     * Saved and restored with the view state. Changing it through setUserActionsEnabled rebinds
     * every row.
     */
    boolean userActionsEnabled = true;

    /**
     * When positive, getAdapter passes it as the list's paginate range, but only on the call that
     * builds the adapter.
     */
    int pageSize;

    /**
     * Boop types picked in the boop row, exposed by boops().
     */
    PublishSubject<Boop.Type> boopTypes = PublishSubject.create();
    BoopHolder boopRow;

    public StreamView(Context context) {
        this(context, null);
    }

    public StreamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The framework saves view state only for views that have an id and saving enabled, so both
     * are set here for onSaveInstanceState to run.
     */
    public StreamView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSaveEnabled(true);
        setId(R.id.main);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding runs through the binder chain, which fills the base class's fields as well as
        // the toolbar and stubs used below.
        ButterKnife.bind(this);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_overflow));

        // With reverse layout, adapter position 0 is drawn at the bottom, so scrollToPosition(0)
        // shows the bottom of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, /*reverse*/true);
        recycler.setLayoutManager(layoutManager);
        recycler.setItemAnimator(new StreamItemAnimator(this));
        recycler.addOnScrollListener(new StreamRecyclerListener(this));

        // The decoration is given the list so it can read its resources and layout direction from
        // the list's context.
        recycler.addItemDecoration(new StreamItemDecoration(recycler));
    }

    @Override protected Parcelable onSaveInstanceState() {
        // A composer exists only after setShareData. Its state is copied into composerState so the
        // state saver stores it alongside userActionsEnabled.
        if (composer != null) {
            composerState = composer.onSaveInstanceState();
            Timber.v("Save composer state: %s", composerState);
        }
        // The saver wraps the base state, and onRestoreInstanceState unwraps it before handing it
        // to the superclass.
        return app.state.StateSaver.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(app.state.StateSaver.restoreInstanceState(this, state));
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Builds the adapter and sets it on the list if that has not happened yet, so glideManager
        // must be set before attach.
        getAdapter();
        // Both streams are observed on the main thread because their handlers touch views. A null
        // refreshSubject or streamSubject fails here.
        this.subscriptions.add(refreshSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::setMagicState));
        this.subscriptions.add(streamSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onStreamUpdated));
        // jolts is non-null only after showJolts has inflated the panel, so on a first attach this
        // step is skipped.
        if (jolts != null) {
            subscriptions.add(jolts.joltSelections()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showJolt));
        }
    }

    /**
     * Stores the step that onMagicWordChange compares against 2.
     */
    private void setMagicState(Integer magicState) {
        this.magicState = magicState;
        // -1 follows the tutorial's last step: its posts can be acted on again
        if (magicState == -1) setUserActionsEnabled(true);
    }

    private void onStreamUpdated(Stream updated) {
        Timber.v("updated=%s; mine=%s", updated, stream);
        // Only an update that Stream.equals matches with the shown stream is copied into the
        // existing object, so code holding that object sees the new values. Other updates are
        // dropped.
        if (updated.equals(stream)) {
            stream.copyFrom(updated);
        }
    }

    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear unsubscribes everything but leaves the composite usable for the next attach.
        this.subscriptions.clear();
    }

    @Override protected int getEmptyRes() {
        return R.string.stream_empty;
    }

    /**
     * Turns a popup item into a selection carrying the post that adapter.originalPosts maps the
     * row's post to.
     */
    @Override public void onMenuItemSelected(MenuItem item) {
        if (contextMenuInfo != null) {
            Post post = adapter.getPost(contextMenuInfo.position);
            if(post != null)
                adapter.menuSelections.onNext(new PopupContextMenu.SelectedItem(item.getItemId()).withValue(adapter.originalPosts.get(post)));
        }
    }

    /**
     * Rebinds every row, so rows that read this flag pick up the new value.
     */
    public void setUserActionsEnabled(boolean userActionsEnabled) {
        Timber.v("setUserActionsEnabled(%s)", userActionsEnabled);
        this.userActionsEnabled = userActionsEnabled;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * This and the other composer methods below need setShareData to have inflated the composer
     * first.
     */
    public Observable<Void> cameraClicks() {
        return composer.attachClicks();
    }

    public void clearComposer() {
        composer.clearInput();
    }

    public Observer<CameraResult> attachments() {
        return composer.cameraResults();
    }

    /**
     * These adapter subjects come through getAdapter, so asking for them also builds the adapter.
     */
    public Observable<Post> postClicks() {
        return getAdapter().selections;
    }

    public Observable<Post> likeClicks() {
        return getAdapter().likes;
    }

    public Observable<Post> postSubmissions() {
        return composer.postChanges();
    }

    public Observable<PopupContextMenu.SelectedItem<Post>> menuSelections() {
        return getAdapter().menuSelections;
    }

    /**
     * The same selections as menuSelections; the own stream's presenter takes the delete items.
     */
    public Observable<PopupContextMenu.SelectedItem<Post>> postMenuSelections() {
        return menuSelections();
    }

    public Observable<Boop.Type> boops() {
        return boopTypes;
    }

    public Observable<Void> activityClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.activity_feed);
    }

    public Observable<Stream> bioClicks() {
        // The toolbar's update-bio item closes an open info panel and then emits the stream. The
        // edit-bio button adds its own emissions through bioEdits.
        return Observable.merge(
                RxUtils.menuItemClicks(toolbar, R.id.update_bio).map(this::streamOnClick),
                this.bioEdits);
    }

    /**
     * Shared by the bio item and the chat button: it closes the info panel if it is showing, then
     * returns the current stream.
     */
    private Stream streamOnClick(Void __) {
        if (hasUserInfo()) {
            toggleUserInfo();
        }
        return stream;
    }

    public Observable<Void> whatsNewClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.help_and_more);
    }

    public Observable<Void> settingsClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.prefs);
    }

    /**
     * Emits from both the toolbar's friends item and the info panel's friends button.
     */
    public Observable<Void> friendsClicks() {
        return Observable.merge(
                RxUtils.menuItemClicks(toolbar, R.id.friends),
                this.friendsClicks);
    }

    /**
     * Emits the state the user asks for, the opposite of youFollow at click time: youFollow true
     * gives false, meaning unfollow. youFollow itself changes only when setIsFriend runs.
     */
    public Observable<Boolean> friendToggles() {
        return RxUtils.menuItemClicks(toolbar, R.id.add_remove_friend).map(this::notFriend);
    }

    private Boolean notFriend(Void __) {
        return !stream.youFollow;
    }

    /**
     * Works the same way on isFavorite: a favorite stream emits false.
     */
    public Observable<Boolean> favoriteToggles() {
        return RxUtils.menuItemClicks(toolbar, R.id.favorite).map(this::notFavorite);
    }

    private Boolean notFavorite(Void __) {
        return !stream.isFavorite;
    }

    public Observable<Void> logoutClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.logout);
    }

    public Observable<Void> avatarClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.update_avatar);
    }

    public Observable<Void> usernameClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.update_username);
    }
    public Observable<Void> displayNameClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.update_display_name);
    }

    public Observable<Void> closeClicks() {
        return RxUtils.menuItemClicks(toolbar, R.id.close);
    }

    /**
     * Each response is added to the list as one page.
     */
    @Override public Observer<Stream.Response> pageSignal() {
        return RxUtils.observerOf(this::addPage);
    }

    /**
     * Post updates and page posts both go into the same upsertPost.
     */
    public Observer<Post> postUpdates() {
        return RxUtils.observerOf(getAdapter()::upsertPost);
    }

    public Observer<Post> pagePosts() {
        return RxUtils.observerOf(getAdapter()::upsertPost);
    }

    public Observer<Post> postRemovals() {
        return RxUtils.observerOf(getAdapter()::removePost);
    }

    /**
     * The first call builds the boop row, so stream and uiHelper must be set by then.
     */
    public void setBoopable(boolean boopable) {
        ViewUtils.setVisible(boopRow().itemView, boopable);
    }

    /**
     * The wave row of the actions bar, bound to this stream on first use. Picks go to boopTypes
     * through an observer that ignores the picker's completion, so later boops still arrive.
     */
    BoopHolder boopRow() {
        if (boopRow == null) {
            // The BoopHolder constructor reads stream.getLabel(), so stream must be non-null here.
            boopRow = new BoopHolder(findViewById(R.id.boop), stream, uiHelper, RxUtils.observerOf(boopTypes::onNext));
        }
        return boopRow;
    }

    /**
     * The adapter needs the injected image loader, so it is made on first use, after injection,
     * and set on the list then.
     */
    public StreamAdapter getAdapter() {
        if (adapter == null) {
            adapter = new StreamAdapter(this, glideManager);
            recycler.setAdapter(adapter);
            // The paginate range is set only when the adapter is created, so a pageSize set later
            // has no effect on this list.
            if (pageSize > 0) {
                recycler.setPaginateRange(pageSize);
            }
        }
        return adapter;
    }

    /**
     * A page of the stream goes into the list.
     */
    void addPage(Stream.Response response) {
        getAdapter().addPosts(response);
    }

    /**
     * Without a tutorial the indicator stays hidden.
     */
    public void skipTutorial() {
        // -1 makes showIndicator remove the indicator.
        showIndicator(-1);
    }

    /**
     * The bar of actions under the toolbar of another's stream.
     */
    public void showActions() {
        ViewUtils.setVisible(findViewById(R.id.actions), true);
    }

    /**
     * Each chat tap closes an open info panel and then emits the stream.
     */
    public Observable<Stream> chatClicks() {
        return RxView.clicks(findViewById(R.id.chat)).map(this::streamOnClick);
    }

    /**
     * The next-up row waits in a stub below the list until there is something to say in it; it
     * is pulled up by scrolling past the end of the list (PopNextBehavior). Without a next stream
     * it only shows the text, and pulling it does nothing.
     */
    public void setNextUp(CharSequence text, boolean hasNext) {
        View next = findViewById(R.id.next_up);
        // The stub is inflated only on the first call, while next_up is not yet in the view tree.
        // After that, the lookup finds the inflated row.
        if (next == null) {
            next = ((ViewStub) findViewById(R.id.next_stub)).inflate();
        }
        ((TextView) next).setText(text);
        // The enabled flag is what hasNextUp reads to decide whether a pull reaches subscribers.
        next.setEnabled(hasNext);
    }

    /**
     * The stub and the row it turns into share one set of layout params, and so one behavior.
     */
    public Observable<Void> nextClicks() {
        View next = findViewById(R.id.next_up);
        return PopNextBehavior.popNextFor(next != null ? next : findViewById(R.id.next_stub))
                .filter(this::hasNextUp);
    }

    /**
     * A pull passes only when the row exists and the last setNextUp call marked it as having a
     * next stream.
     */
    private Boolean hasNextUp(Void v) {
        View next = findViewById(R.id.next_up);
        return next != null && next.isEnabled();
    }

    @Override

    public void setEndlessLoading(boolean endlessLoading) {
        // endless loading is not supported here
    }

    /**
     * With a display name or a name, a UserView is added to the toolbar once under R.id.user_view
     * and rebound on each call. Without either, only the own stream gets a fixed title. A null
     * stream changes nothing.
     */
    public void setToolbarFromStream(Stream stream) {
        if (stream != null && (stream.displayName != null || stream.name != null)) {
            UserView userView = (UserView) toolbar.findViewById(R.id.user_view);
            if (userView == null) {
                userView = (UserView) LayoutInflater.from(getContext()).inflate(R.layout.widget_user_view, toolbar, false);
                userView.setId(R.id.user_view);
                toolbar.addView(userView);
            }
            userView.bindStream(stream);
        } else if (stream != null && activeUserActions) {
            toolbar.setTitle(R.string.stream_title_active);
        }
    }

    /**
     * inflateMenu adds the menu's items to the toolbar's current menu.
     */
    public void showOwnHeader() {
        Timber.v("make active user actions available");
        toolbar.inflateMenu(R.menu.stream_activeuser_actions);
        // Read by setToolbarFromStream and toggleUserInfo.
        this.activeUserActions = true;
    }

    /**
     * The first call inflates the favorite menu. Every call then shows and enables the item
     * together, or hides and disables it together.
     */
    public void setFavoritable(boolean favoritable) {
        if (favoriteMenuItem == null) {
            toolbar.inflateMenu(R.menu.stream_favorite);
            favoriteMenuItem = toolbar.getMenu().findItem(R.id.favorite);
        }
        favoriteMenuItem.setVisible(favoritable);
        favoriteMenuItem.setEnabled(favoritable);

    }

    /**
     * friendMenuItem must be set here before setIsFriend can run.
     */
    public void showOtherHeader() {
        Timber.v("make friends action available");
        toolbar.inflateMenu(R.menu.stream_friends_actions);
        friendMenuItem = toolbar.getMenu().findItem(R.id.add_remove_friend);
    }

    public void enableFriends() {
        this.friendsEnabled = true;
    }

    /**
     * Updating youFollow first makes the next friendToggles emission the opposite of this value.
     * The unfollow label comes from StreamPresenter2.unfollowLabel.
     */
    public void setIsFriend(boolean isFriend) {
        stream.youFollow = isFriend;
        if (isFriend) {
            friendMenuItem.setTitle(StreamPresenter2.unfollowLabel(stream));
            friendMenuItem.setIcon(R.drawable.ic_friend_1);
        } else {
            friendMenuItem.setTitle(R.string.add_friend);
            friendMenuItem.setIcon(R.drawable.ic_friend_0);
        }
        // only friends can be favorited
        setFavoritable(stream.youFollow);
    }

    public void setIsFavorite(boolean isFavorite) {
        stream.isFavorite = isFavorite;
        MenuItem item = this.favoriteMenuItem;
        // Before setFavoritable has inflated the item, only the stream's flag changes.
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
     * Inflates the composer from its stub, which can happen only once, so this is called once per
     * view. A saved draft wins over incoming share data: with both present, the restored state is
     * applied and the share items are not added.
     */
    public void setShareData(ShareData shareData) {
        Timber.v("MAKE ME POSTABLE!");
        this.composer = (Composer) composeStub.inflate();

        Parcelable state = composerState;
        if (state != null) {
            Timber.v("AND RESTORE STATE!");
            composer.onRestoreInstanceState(state);
            // Cleared so the saved state is applied only once.
            composerState = null;
        } else if (shareData != null) {
            composer.addParts(shareData.items);
        }

        // Word changes move the tutorial indicator, and the jolt button opens the jolts panel.
        composer.wordChanges().subscribe(this::onMagicWordChange);
        composer.joltClicks().subscribe(this::showJolts);
        // On each layout, the composer's height (bottom minus top) becomes the list's bottom
        // padding.
        composer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> keepListAbove(b - t));
    }

    /**
     * The composer lies over the bottom of the list; the list's bottom padding keeps the newest
     * posts above it.
     */
    void keepListAbove(int composerHeight) {
        // setPadding requests a new layout, so it is skipped when the padding already matches.
        if (recycler.getPaddingBottom() != composerHeight) {
            recycler.setPadding(recycler.getPaddingLeft(), recycler.getPaddingTop(), recycler.getPaddingRight(), composerHeight);
        }
    }

    /**
     * Only in tutorial step 2: a magic word points the indicator at magic_host, or a visible
     * search points it at submit_container. In every other case the indicator is removed.
     */
    private void onMagicWordChange(cool.peach.magic.MagicWord word) {
        Timber.v("magicWordChange: %s", word);
        if (magicState == 2 && word != null) {
            showIndicator(R.id.magic_host);
        } else if (magicState == 2 && composer.isSearchVisible()) {
            Timber.v("Search is visible");
            showIndicator(R.id.submit_container);
        } else {
            showIndicator(-1);
        }
    }

    private void showJolts(Void __) {
        // The first call also inflates the panel and wires up selections. Loading and showing
        // happen in positionJolts, on every call.
        if (this.jolts == null) {
            this.jolts = (JoltsView) joltsStub.inflate();
            this.jolts.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Parks the panel just below where it was laid out. For example, a height of
                    // 300 with margins of 8 and 16 moves it 324 px down.
                    int viewHeight = bottom - top;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    v.setTranslationY(viewHeight + params.topMargin + params.bottomMargin);
                }
            });
            subscriptions.add(jolts.joltSelections()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showJolt));
            positionJolts();
        } else {
            positionJolts();
        }
    }

    /**
     * Puts the chosen jolt's question into the composer, then closes the keyboard and the panel.
     */
    private void showJolt(Jolt jolt) {
        composer.setText(jolt.question);
        composer.dismissKeyboard();
        hideJolts();
    }

    /**
     * Starts the panel one measured height down and loads the jolts again on every call. Each call
     * makes a new subscription.
     */
    void positionJolts() {
        jolts.setTranslationY(jolts.getMeasuredHeight());
        jolts.getJolts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onJoltsLoaded);
    }

    private void onJoltsLoaded(List<?> result) {
        // An empty list only sends a message on titleSubject. Otherwise the panel is shown and
        // slides up to a translation of 0.
        if (result.isEmpty()) {
            String emptyMsg = getContext().getString(R.string.stream_jolt_empty);
            titleSubject.onNext(emptyMsg);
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

        // A positive translation means the panel is already down or on its way down. Then nothing
        // is animated and false is returned. For example, 324 returns false, while 0 slides the
        // panel down and returns true.
        boolean didntHide = visible.getTranslationY() > 0f;
        if (!didntHide) {
            // The panel becomes GONE only after it has finished sliding out.
            joltAnimator().translationY(visible.getMeasuredHeight())
                    .withEndAction(() -> hideView(visible));
        }
        return !didntHide;
    }

    static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the jolts panel was up and is now sliding away.
     */
    @Override public boolean onBackPressed() {
        return hideJolts();
    }

    /**
     * Each call sets a fresh interpolator and a 175 ms duration on the view's shared animator.
     */
    ViewPropertyAnimator joltAnimator() {
        return jolts.animate()
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
                .setDuration(175);
    }

    /**
     * Binds every row again, so rows that came with the stream show current counts and dates.
     */
    public void startRefresh() {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds the user-info toolbar item, which toggles the panel on each tap.
     */
    public void setEmptyBioText(int descFormatRes) {
        bioFormatRes = descFormatRes;
        toolbar.inflateMenu(R.menu.stream_user_info);
        RxUtils.menuItemClicks(toolbar, R.id.user_info).subscribe(this::hideUserInfo);
    }

    private void hideUserInfo(Void __) {
        toggleUserInfo();
    }

    /**
     * @return true if the user info widget is showing
     */
    boolean hasUserInfo() {
        // The toolbar's parent must be an AppBarLayout, because it is cast to one here.
        return ((AppBarLayout) toolbar.getParent()).findViewById(R.id.widget_user_info) != null;
    }

    /**
     * When no panel is showing, it builds one and adds it to the app bar. When a panel is showing,
     * it drops the panel's subscriptions and removes it.
     */
    public void toggleUserInfo() {
        AppBarLayout appBar = (AppBarLayout) toolbar.getParent();
        View prevWidget = appBar.findViewById(R.id.widget_user_info);
        if (prevWidget == null) {
            ViewGroup userInfo =
                    (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.widget_user_info, appBar, false);
            userInfo.setId(R.id.widget_user_info);
            TextView bio = ButterKnife.findById(userInfo, R.id.bio);
            // An empty or null bio shows the format text with the stream's name and leaves the bio
            // unselected. A set bio is shown as it is and selected.
            if (TextUtils.isEmpty(stream.bio)) {
                bio.setText(getContext().getString(bioFormatRes, stream.name));
                bio.setSelected(false);
            } else {
                bio.setText(stream.bio);
                bio.setSelected(true);
            }
            // The friends button stays only when friends are enabled or this is the own stream.
            // Its label depends on isPublic: followers for public streams, friends otherwise.
            if (!friendsEnabled && !activeUserActions) {
                userInfo.removeView(userInfo.findViewById(R.id.friends));
            } else {
                TextView friends = ButterKnife.findById(userInfo, R.id.friends);
                friends.setText(stream.isPublic ? R.string.stream_view_followers : R.string.stream_view_friends);
                // Friends-button taps are forwarded into the friendsClicks subject until
                // infoSubscriptions is cleared.
                infoSubscriptions.add(RxView.clicks(friends)
                        .subscribe((Observer) friendsClicks));
            }

            // Only the own stream keeps the edit-bio button.
            if (activeUserActions) {
                infoSubscriptions.add(RxView.clicks(userInfo.findViewById(R.id.edit_bio))
                        .map((__) -> this.removeUserInfo(appBar, userInfo)) // remove first...
                        .subscribe((Observer) bioEdits)); //...then emit
            } else {
                userInfo.removeView(userInfo.findViewById(R.id.edit_bio));
            }
            // A fresh LayoutTransition animates the panel's add and remove in the app bar.
            appBar.setLayoutTransition(new LayoutTransition());
            appBar.addView(userInfo);
        } else {
            // The panel's button subscriptions are dropped before the panel goes.
            infoSubscriptions.clear();
            appBar.removeView(prevWidget);
        }
    }

    private Stream removeUserInfo(AppBarLayout appBar, ViewGroup userInfo) {
        appBar.removeView(userInfo);
        return stream;
    }

    /**
     * Each post passed in is inserted and the list jumps to position 0, which is the bottom in
     * reverse layout.
     */
    public Observer<Post> postComposer() {
        return RxUtils.observerOf(this::scrollToPost);
    }

    private void scrollToPost(Post post) {
        adapter.insertPost(post);
        recycler.scrollToPosition(0);
    }

    public void scrollToTop() {
        composer.dismissKeyboard();
        // The scroll is posted 500 ms later and skipped if the view has been detached by then.
        postDelayed(this::scrollToTopSafely, 500);
    }

    // failures while scrolling are ignored
    final void scrollToTopSafely() {
        try {
            if (isAttachedToWindow())
                recycler.scrollToPosition(0);
        } catch (Throwable any) {
        }
    }

    /**
     * The activity_feed item must already be in the toolbar's menu, because findItem's result is
     * used directly.
     */
    public void setHasUnreadActivity(boolean hasUnreadActivity) {
        toolbar.getMenu()
                .findItem(R.id.activity_feed)
                .setIcon(hasUnreadActivity ? R.drawable.ic_activity_1 : R.drawable.ic_activity_0);
    }

    /**
     * The argument is a view id to point at, or -1 to remove the indicator. A view that has no
     * size yet is retried after its next layout.
     */
    void showIndicator(final int visibleAtTag) {
        // The tag is recorded as -1 even when the indicator is not attached, so a later call with
        // a real id is not skipped as unchanged.
        if (visibleAtTag == -1) {
            if (this.tutorialIndicator != null) {
                this.tutorialIndicator.setTag(R.id.attach, visibleAtTag);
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
        // Calling again for a target that is already visible does nothing. A retry while the
        // indicator is still INVISIBLE goes on through.
        if (curTag != null && curTag == visibleAtTag && this.tutorialIndicator.getVisibility() == VISIBLE) return; // no change in state
        final View attachTo = findViewById(visibleAtTag);
        // The id must name a view in this hierarchy.
        if (attachTo == null) throw new IllegalArgumentException("No such view " + getResources().getResourceName(visibleAtTag));

        // Cancel old animation
        AnimatorSet a = (AnimatorSet) tutorialIndicator.getTag();
        // Stops the previous pulse before a new one replaces it in the tag.
        if (a != null) a.cancel();

        this.tutorialIndicator.setTag(R.id.attach, visibleAtTag);
        boolean hasPrevAnchor = this.tutorialIndicator.getParent() != null;
        // On first placement the indicator is added invisibly so it gets measured before it is
        // positioned.
        if (!hasPrevAnchor) {
            addView(this.tutorialIndicator);
            this.tutorialIndicator.setVisibility(INVISIBLE);
        }

        // Pulse animation
        ObjectAnimator scaleX = repeatPulse(ObjectAnimator.ofFloat(this.tutorialIndicator, SCALE_X, 1f, 1.12f));
        ObjectAnimator scaleY = repeatPulse(ObjectAnimator.ofFloat(this.tutorialIndicator, SCALE_Y, 1f, 1.12f));
        ObjectAnimator alpha = repeatPulse(ObjectAnimator.ofFloat(this.tutorialIndicator, ALPHA, 1f, .5f));
        // The pulse scales from 1 to 1.12 and fades from 1 to 0.5 and back without end. It starts
        // only after the fade-in below ends.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, alpha);
        this.tutorialIndicator.setTag(set);

        // Position after initial layout
        int parentWidth = attachTo.getWidth();
        int childWidth = this.tutorialIndicator.getWidth();
        // If the anchor or the indicator has not been laid out yet (width 0), a one-shot listener
        // calls this method again with the same id after the next layout.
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
            // Only the direct parent's y is added for a nested anchor.
            float y = attachTo.getY();
            if (attachTo.getParent() != this) {
                // Nested
                y += ((View) attachTo.getParent()).getY();
                Timber.v("anchor y+= %s", attachTo.getParent());
            }
            // For an anchor at x 40, y 10 with width 100 and height 48 inside a parent at y 500,
            // and a 24 px indicator: the center is (90, 534) and the translation is (78, 522).
            // Halves use integer division, so a width of 101 gives 50.
            float centerX = attachTo.getX() + parentWidth / 2;
            float centerY = y + attachTo.getHeight() / 2;
            float tX = centerX - childWidth / 2;
            float tY = centerY - this.tutorialIndicator.getHeight() / 2;
            Timber.v("Anchor indicator: c=%f,%f; t=%f,%f", centerX, centerY, tX, tY);
            this.tutorialIndicator.setTranslationX(tX);
            this.tutorialIndicator.setTranslationY(tY);
            this.tutorialIndicator.setVisibility(VISIBLE);
            // The indicator starts transparent at normal scale. It fades in over 700 ms after 1 s,
            // or after 2 s when it moves from a previous anchor.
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
     * Each half of the pulse takes 950 ms and then reverses.
     */
    static ObjectAnimator repeatPulse(ObjectAnimator anim) {
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setDuration(950);
        return anim;
    }

    /**
     * Fits a media part to the container's width while keeping its aspect ratio, and writes the
     * new size back into the part. For example, 400x300 in a 1080 wide container becomes 1080x810.
     * A second call then finds a ratio of 1 and leaves the size unchanged.
     */
    public static void sizeMediaView(ViewGroup container, View view, MessagePart.Gif part) {
        final int contWidth = container.getWidth();
        ViewGroup.LayoutParams lparams = view.getLayoutParams();
        if (lparams == null) {
            // A view without layout params gets list params that match the width and wrap the
            // height.
            lparams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lparams);
        }
        // While the container has no width yet, the part's own height is used as it is.
        if (contWidth > 0) {
            part.height = (int) (part.height * ((float) contWidth / part.width));
            part.width = contWidth;
        }
        lparams.height = part.height;
        lparams.width = ViewGroup.LayoutParams.MATCH_PARENT; // -1
    }

    /**
     * Sizes an image of a picker list the way the stream sizes its media rows.
     */
    public static void sizeImageView(ViewGroup container, ImageView view, MessagePart.Gif part) {
        sizeMediaView(container, view, part);
    }

    /**
     * The part type's ordinal shifted up by one: ordinal 0 gives 1, so this never returns 0.
     */
    static int typeIndex(MessagePart.Type type) {
        return type.ordinal() + 1;
    }

    /**
     * The wave row: its button shows the wave emoji and the stream's label. A tap sends WAVE, and
     * the more view opens the type picker, whose pick goes to the same observer.
     */
    static class BoopHolder extends PartViewHolder<MessagePart.Text> {

        final BoopTypePicker clicks;
        final Observer<Boop.Type> boopTypes;

        @Bind(R.id.button) TextView button;

        public BoopHolder(View itemView, Stream stream, BoopTypePicker clicks, Observer<Boop.Type> boopTypes) {
            super(itemView);
            this.clicks = clicks;
            this.boopTypes = boopTypes;
            ButterKnife.bind(this, itemView);
            button.setText(
                    itemView.getContext().getString(
                            R.string.boop_wave_at, Boop.Type.WAVE.emoji, stream.getLabel()));

            // Each tap goes straight into the observer as a WAVE.
            RxView.clicks(button)
                    .map(StreamView.BoopHolder::defaultBoopType)
                    .subscribe(boopTypes);
        }

        private static Boop.Type defaultBoopType(Void __) {
            return Boop.Type.WAVE;
        }

        // No-op as the button view is already setup
        @Override public void bind(Post post, MessagePart.Text part) {
        }

        /**
         * Each tap on more subscribes to a new pick from the type picker.
         */
        @OnClick(R.id.more) void onClickMore() {
            clicks.pickType().subscribe(boopTypes);
        }
    }

    /**
     * Shows a link's title and only the host of its URL, without scheme or path.
     */
    static class LinkHolder extends PartViewHolder<MessagePart.Link> {

        @Bind(R.id.title) TextView name;
        @Bind(R.id.address) TextView address;

        public LinkHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.Link part) {
            name.setText(part.title);
            address.setText(Uri.parse(part.url).getHost());
        }
    }

    /**
     * Shows a place: the part's address, its categories one per line, and an icon loaded from
     * part.title.
     */
    static class LocationHolder extends PartViewHolder<MessagePart.LocationPart> {

        final RequestManager glide;

        @Bind(R.id.icon) ImageView icon;
        @Bind(R.id.title) TextView name;
        @Bind(R.id.address) TextView address;
        @BindDimen(R.dimen.location_icon_size) int iconDimen;

        public LocationHolder(RequestManager imageLoader, View itemView) {
            super(itemView);
            this.glide = imageLoader;
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.LocationPart part) {
            name.setText(part.address);
            // The buffer is sized exactly: each category's length plus one newline. For example,
            // Cafe and Bar give 4+1+3+1 = 9 characters, with a trailing newline.
            int addrLinesCount = part.categories.length;
            int addrBufferSize = 0;
            for (int i = 0; i < addrLinesCount; i++) {
                addrBufferSize += part.categories[i].length() + 1;
            }
            StringBuilder addressBuilder = new StringBuilder(addrBufferSize);
            for (int i = 0; i < addrLinesCount; i++) {
                addressBuilder.append(part.categories[i]).append('\n');
            }
            address.setText(addressBuilder);

            // An empty title hides the icon. Otherwise the icon is center-cropped into a square of
            // iconDimen on each side.
            if (TextUtils.isEmpty(part.title)) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                glide.load(part.title)
                        .asBitmap()
                        .centerCrop()
                        .override(this.iconDimen, this.iconDimen)
                        .into(this.icon);
            }
        }
    }

    /**
     * A post's footer row with its comment and like counts, its date and a popup menu. The popup
     * uses the editable menu when the constructor is told the post can be edited.
     */
    static class MetaHolder extends PartViewHolder<MessagePart> implements PostRow {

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

        @Override public void bind(Post post, MessagePart p_) {
            // A comment count of 0 hides the count, and a like count of 0 clears the likes text,
            // so recycled rows show no stale numbers.
            ViewUtils.setVisible(comments, post.commentCount > 0);
            ViewUtils.setVisible(more, !menu.isEmpty() && !post.isUploading()); // hide if there's no menu or the post is uploading
            comments.setText(String.valueOf(post.commentCount));
            likes.setSelected(post.likedByMe);
            likes.setText(post.likeCount > 0 ? String.valueOf(post.likeCount) : null);

            // updatedAt is preferred to createdAt. With neither, the text is cleared.
            if (post.updatedAt == null && post.createdAt == null) {
                date.setText(null); // reset recycled views
            } else if (post.updatedAt != null) {
                RelativeTimes.setRelativeTime(date, post.updatedAt);
            } else {
                RelativeTimes.setRelativeTime(date, post.createdAt);
            }
        }
    }

    static class MusicHolder extends PartViewHolder<MessagePart.Music> {

        @Bind(R.id.text) TextView title;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.Music part) {
            title.setText(part.url);
        }
    }

    /**
     * Leaves a gap below every meta row except the first, draws a short divider bar in that gap at
     * the start edge, and tints rows of posts that are uploading.
     */
    static class StreamItemDecoration extends RecyclerView.ItemDecoration {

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
            ButterKnife.bind(this, recycler);
            // In right-to-left layouts, the bar is measured from the right edge.
            isRtl = recycler.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeCap(Paint.Cap.ROUND);
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setAntiAlias(true);
            // The gap is the divider's height plus the spacing between posts. For example, 2 plus
            // 24 gives 26 px.
            itemOffset = dividerHeight + interPostPadding;
        }

        /**
         * Drawn over the children, so an uploading post's row is tinted over its content.
         */
        @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            StreamAdapter adapter = (StreamAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int childPos = parent.getChildViewHolder(child).getAdapterPosition();
                // A position of -1 means the row has no adapter position, for example while it is
                // being removed, so it is skipped.
                if (childPos >= 0) {
                    Post post = adapter.getPost(childPos);
                    if (post != null && post.isUploading()) {
                        // save, clip and restore keep drawColor inside this child's bounds.
                        c.save();
                        c.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                        c.drawColor(uploadingOverlayColor);
                        c.restore();
                    }
                }
            }
        }

        @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            StreamAdapter adapter = (StreamAdapter) parent.getAdapter();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                if (holder instanceof MetaHolder) {
                    int childPos = holder.getAdapterPosition();
                    // Position 1 also counts as first when position 0 holds no post.
                    boolean isFirstItem = (childPos == 0) || (childPos == 1 && adapter.getPost(0) == null);
                    if (!isFirstItem) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                        // The bar sits in the gap that getItemOffsets leaves, starting below the
                        // row's bottom margin.
                        float top = child.getBottom() + params.bottomMargin;
                        float bottom = top + dividerHeight;
                        if (isRtl) {
                            float right = parent.getWidth() - sideOffset;
                            c.drawRect(right - dividerWidth, top, right, bottom, dividerPaint);
                        } else {
                            c.drawRect(sideOffset, top, sideOffset + dividerWidth, bottom, dividerPaint);
                        }
                    }
                }
            }
        }

        @Override public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder instanceof MetaHolder) {
                int childPos = holder.getAdapterPosition();
                StreamAdapter adapter = (StreamAdapter) (parent.getAdapter());
                // This rule has to match onDraw's rule, or a bar would be drawn where there is no
                // gap.
                boolean isFirstItem = (childPos == 0) || (childPos == 1 && adapter.getPost(0) == null);
                if (!isFirstItem) {
                    outRect.set(0, 0, 0, itemOffset);
                }
            }
        }
    }

    static class TutorialHolder extends PartViewHolder<MessagePart.TutorialPart> {

        @Bind(R.id.body) TextView name;
        @Bind(R.id.finish_tutorial) View finish;

        public TutorialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override public void bind(Post post, MessagePart.TutorialPart part) {
            name.setText(part.text);
            // The finish button is shown only for tutorial parts marked as skippable.
            ViewUtils.setVisible(finish, part.skippable);
        }
    }
}
