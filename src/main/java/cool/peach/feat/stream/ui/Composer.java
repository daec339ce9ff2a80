/*
 * Builds a post draft in an editable text field where plain text and attachment spans (images,
 * videos, locations, links, music, labeled text) sit side by side, and exposes the result as Rx
 * streams. Typing feeds textSubject and updateMagicPrompt, which resolves the last typed word into
 * a magic word and shows its prompt. Tapping the prompt runs applyMagicWord, which strips the word
 * and starts a choice, search, intent or message resolution. Results come back through
 * magicWordObserver or handleMagicResult and are added with addPart and insertSpan. intStack is
 * pushed when such work starts and popped when it resolves. Subscriptions made on attach and
 * during magic work sit in subscriptions, which is cleared on detach, and extractParts turns the
 * spans back into MessagePart lists for buildPost.
 */
package cool.peach.feat.stream.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.contract.ActivityResult;
import cool.peach.core.contract.BackPressListener;
import cool.peach.feat.camera.CameraResult;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.magic.IntentMagicWord;
import cool.peach.magic.MagicWord;
import cool.peach.magic.MagicWordHost;
import cool.peach.magic.MagicWordResolver;
import cool.peach.magic.MessageMagicWord;
import cool.peach.magic.MessagePartMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.ui.Marker;
import cool.peach.ui.magichelp.MagicHelpPresenter;
import cool.peach.ui.dialog.GifPicker;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.TextPicker;
import cool.peach.ui.stickers.StickerGifTab;
import cool.peach.util.IntStack;
import cool.peach.util.MediaLoader;
import cool.peach.util.RxUtils;
import cool.peach.util.VideoMetadata;
import cool.peach.util.VideoTrimmer;
import cool.peach.util.ViewUtils;
import cool.peach.views.ComposerEditText;

import rx.Subscriber;
import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.RequestManager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class Composer extends RelativeLayout implements BackPressListener, Marker {

	/**
	 * Receives the results of message and choice magic words on the main thread. Both onNext and
	 * onError clear the prompt and pop one entry from intStack, matching the push in
	 * startMessageMagic or startChoice.
	 */
	Observer<MessagePart> magicWordObserver = new Observer<MessagePart>() {
		@Override
		public void onError(Throwable e) {
			Timber.w(e, "Error triggering magic word");
			errorSubject.onNext(e.getMessage());
			updateMagicPrompt(null);
			intStack.pop(1);
		}

		@Override
		public void onCompleted() { }

		@Override
		public void onNext(MessagePart item) {
			updateMagicPrompt(null);
			intStack.pop(1);
			// A null part and a container without parts both surface as the no-results message
			// instead of inserting nothing.
			if (item == null) {
				errorSubject.onNext(getContext().getString(R.string.magic_error_no_results));
			} else if (item instanceof MessagePart.Container) {
				MessagePart.Container container = (MessagePart.Container) item;
				if (container.parts == null || container.parts.isEmpty()) {
					errorSubject.onNext(getContext().getString(R.string.magic_error_no_results));
				} else {
					// inBatch stops insertSpan from adding a separating newline before each part,
					// so the container's parts sit one per line without blank lines between them.
					inBatch = true;
					for (MessagePart part : container.parts) {
						addPart(part);
					}
					inBatch = false;
				}
			} else {
				addPart(item);
			}
		}
	};

	@Bind(R.id.input) ComposerEditText input;
	@Bind(R.id.attach) View attach;
	@Bind(R.id.jolt) View jolt;
	@Bind(R.id.sticker) View sticker;
	@Bind(R.id.help) View help;
	@Bind(R.id.submit) View submit;
	@Bind(R.id.magic_host) MagicWordHost magicHost;
	@Bind(R.id.magic_search) EditText searchView;
	@Bind(R.id.magic_search_submit) View searchSubmit;
	@Bind(R.id.magic_search_container) View searchContainer;

	/**
	 * Upper bound in pixels for a thumbnail's height, applied in scaleImage.
	 */
	@BindDimen(R.dimen.max_thumbnail_height) int maxThumbHeight;
	StickerGifTab stickerGifTab;
	MagicHelpPresenter magicHelpPresenter;
	Observable<ActivityResult> activityResults;
	MentionsAutocomplete.MentionAutoCompleteConfig mentionConfig;
	ItemListDialog itemListDialog;
	TextPicker textPicker;
	GifPicker gifPicker;
	MediaLoader mediaLoader;
	MagicWordResolver magicWordResolver;
	RequestManager requestManager;
	TextView magicPrompt;
	/**
	 * The magic word last resolved from the input's trailing word, or null; prompt taps apply this
	 * value.
	 */
	MagicWord currentWord;
	/**
	 * True only while magicWordObserver adds the parts of one container.
	 */
	boolean inBatch;
	PublishSubject<CharSequence> errorSubject;
	/**
	 * Pushed when a choice, message, search or intent magic is started, and popped when that work
	 * resolves or fails.
	 */
	IntStack intStack;
	Scheduler scheduler;
	/**
	 * Holds the draft only between onSaveInstanceState and onRestoreInstanceState; restore clears
	 * it after reading.
	 */
	Post persistedPost;

	PublishSubject<CameraResult> cameraSubject = PublishSubject.create();
	PublishSubject<Post> postSubject = PublishSubject.create();
	PublishSubject<CharSequence> textSubject = PublishSubject.create();
	/**
	 * Text pushed here is shown in magicPrompt; message magic words receive it in
	 * resolveMessageMagic.
	 */
	private PublishSubject<CharSequence> magicInput = PublishSubject.create();
	private PublishSubject<MagicWord> wordSubject = PublishSubject.create();
	CompositeSubscription subscriptions = new CompositeSubscription();

	public Composer(Context context) {
		this(context, null);
	}

	public Composer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Composer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSaveEnabled(true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding comes first because the null checks on sticker and help below read the bound
		// fields.
		ButterKnife.bind(this);
		App.getActivityComponent(this).injectComposer(this);
		if (sticker != null) {
			stickerGifTab = new StickerGifTab();
		}
		if (help != null) {
			magicHelpPresenter = new MagicHelpPresenter();
		}
		// Submit stays disabled until the text pipeline set up in onAttachedToWindow sees
		// non-blank input.
		submit.setEnabled(false);
		// Inflated without being attached; updateMagicPrompt adds it to magicHost the first time
		// it runs.
		magicPrompt = (TextView) LayoutInflater.from(getContext())
			.inflate(R.layout.feat_stream_widget_compose_magic_prompt, magicHost, false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// A zero parent height means the parent has not been laid out yet, so no cap is set.
		// Otherwise the cap leaves room for twice the attach button's height, e.g. parent 800 px
		// and attach 48 px give a max input height of 704 px.
		final int parentHeight = ((ViewGroup) getParent()).getHeight();
		if (parentHeight == 0) return;

		int margins = attach.getMeasuredHeight() * 2;

		final int availableHeight = parentHeight - margins;
		input.setMaxHeight(availableHeight);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (sticker != null) {
			stickerGifTab.attach(sticker);
			input.setOnBackPressedReceiver(this::handleStickerBack);
			subscriptions.add(stickerGifTab.gifSelections().subscribe(this::postGif));
		}

		if (help != null) {
			magicHelpPresenter.attach(help);
			// Back tries help, then stickers (onBackPressed), so the sticker handler set above still runs.
			input.setOnBackPressedReceiver(this::onBackPressed);
			subscriptions.add(magicHelpPresenter.wordSelections().subscribe(this::onHelpWordSelected));
		}

		// Only results carrying the request code passed to startActivityForResult in
		// applyMagicWord are handled here.
		subscriptions.add(activityResults.filter((Func1<ActivityResult, Boolean>) Composer::isMagicResult)
			.observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<ActivityResult>) this::handleMagicResult));
		subscriptions.add(cameraSubject.observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<CameraResult>) this::addCameraResult));
		// onBackpressureLatest keeps only the newest prompt text if the main thread falls behind.
		subscriptions.add(magicInput.onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(RxTextView.text(magicPrompt)));
		// Each change is forwarded to textChanges() subscribers and to updateMagicPrompt, then
		// reduced to a blank flag that drives the visibility of jolt, sticker and help. The
		// negated flag, true for non-blank text, goes to setScrollEnabled and enables submit.
		subscriptions.add(RxTextView.textChanges(input)
			.doOnNext((Action1<CharSequence>) textSubject::onNext)
			.doOnNext((Action1<CharSequence>) this::updateMagicPrompt)
			.map((Func1<CharSequence, Boolean>) ViewUtils::isBlank)
			.doOnNext(RxUtils.visibility(jolt))
			.doOnNext(RxUtils.visibility(sticker))
			.doOnNext(RxUtils.visibility(help))
			.map(Composer::negate)
			.doOnNext(this::setScrollEnabled)
			.subscribe(RxView.enabled(submit))
		);
		// Prompt taps apply the current magic word; taps while no word is resolved are dropped by
		// the null filter.
		subscriptions.add(RxView.clicks(magicPrompt)
			.map(this::currentWordValue)
			.filter(RxUtils.notNull())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe((Action1<MagicWord>) this::applyMagicWord)
		);
		mentionConfig.attach(input);
	}

	private boolean handleStickerBack() {
		return stickerGifTab.handleBackPress();
	}

	private void postGif(MessagePart.Gif gif) {
		postSubject.onNext(Post.fromGif(gif));
	}

	private void onHelpWordSelected(MagicWord word) {
		// Runs the presenter's back handling first, as a back press would, before the draft is
		// edited.
		magicHelpPresenter.handleBackPress();
		// The word's name is appended to the input first, because applyMagicWord finds and deletes
		// the last word of the input. Without this it would return early or delete unrelated text.
		Editable draft = input.getText();
		// A space is added only when the draft ends in a word, e.g. "hi" becomes "hi" plus a space
		// and the name, while "hi " or an empty draft take the name directly.
		if (lastWord(draft) != null) {
			draft.append(' ');
		}
		draft.append(word.getName());
		applyMagicWord(word);
	}

	private static Boolean isMagicResult(ActivityResult result) {
		// Same request code as the startActivityForResult call in applyMagicWord.
		return result.requestCode == 62642;
	}

	private static Boolean negate(Boolean blank) {
		return !blank;
	}

	/**
	 * Receives the negated blank flag, so true means the input holds non-blank text.
	 */
	private void setScrollEnabled(Boolean blank) {
		ViewUtils.setParentScrollEnabled(this, blank);
	}

	private MagicWord currentWordValue(Void click) {
		return currentWord;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// clear rather than unsubscribe, so the same CompositeSubscription still accepts new
		// subscriptions when the view is attached again.
		subscriptions.clear();
		mentionConfig.detach(input);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// The draft is turned into a Post so StateSaver can store it through persistedPost; it is
		// null when the draft has no parts.
		persistedPost = buildPost();
		Timber.v("Save instance state: %s", persistedPost);
		return app.state.StateSaver.saveInstanceState(this, super.onSaveInstanceState());
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// StateSaver fills persistedPost before it is read here; the field is then cleared so the
		// draft is not held afterwards.
		super.onRestoreInstanceState(app.state.StateSaver.restoreInstanceState(this, state));
		Post post = persistedPost;
		Timber.v("Restore composer state: %s", post);
		persistedPost = null;
		if (post != null) {
			addParts(post.parts);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Help gets the back press first, and stickers are tried only if help does not consume it;
		// false when neither is present.
		return (magicHelpPresenter != null && magicHelpPresenter.handleBackPress()
			|| stickerGifTab != null && stickerGifTab.handleBackPress());
	}

	public Observable<CharSequence> textChanges() {
		return textSubject;
	}

	@OnTextChanged(value = R.id.input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void afterTextChanged(CharSequence text) {
		// This early return also ends the repeated call that occurs when the line below clears the
		// text.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// Input of fewer than three characters that is all blank, e.g. a lone space or two
		// newlines, is cleared; longer blank runs stay.
		if (text.length() < 3 && ViewUtils.isBlank(text)) {
			input.setText("");
		}
	}

	public void addParts(List<MessagePart> parts) {
		for (MessagePart part : parts) {
			// Plain text parts are appended as ordinary text without a span; every other part
			// becomes a span through addPart.
			if (part instanceof MessagePart.Text && ((MessagePart.Text) part).isPlain()) {
				input.getText().append(((MessagePart.Text) part).text);
			} else {
				addPart(part);
			}
		}
	}

	public void focusInput() {
		input.requestFocus();
		ViewUtils.focusAndShowKeyboard(input);
	}

	/**
	 * A null text hides the prompt and resets currentWord; finished or failed magic work calls it
	 * that way to leave the working state.
	 */
	void updateMagicPrompt(CharSequence text) {
		if (magicPrompt == null) {
			return;
		}
		// While hasRemoteComponent is true the prompt is not touched.
		if (magicHost.hasRemoteComponent()) {
			return;
		}
		// First call: the prompt is put into the host, replacing any other children.
		if (magicPrompt.getParent() == null) {
			magicHost.removeAllViews();
			magicHost.addView(magicPrompt, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER
			));
		} else {
			// A disabled prompt means showWorking is in effect; only the null text sent when work
			// ends gets past this.
			if (text != null && magicHost.getVisibility() == VISIBLE && !magicPrompt.isEnabled()) {
				// we're working something - ignore text changes
				return;
			}
		}
		CharSequence word = Composer.lastWord(text);
		if (word != null) {
			MagicWord magicWord = magicWordResolver.resolve(word);
			if (magicWord != null) {
				CharSequence description = magicWord.getDescription(getContext());
				magicPrompt.setText(description);
				magicPrompt.setEnabled(true);
				magicHost.setVisibility(VISIBLE);
				// wordChanges emits only when the resolved word differs by reference from the
				// previous one.
				if (magicWord != currentWord) {
					currentWord = magicWord;
					wordSubject.onNext(magicWord);
				}
				return;
			}
		}
		magicPrompt.setText(null);
		magicHost.setVisibility(GONE);
		currentWord = null;
		// The reset path emits null each time, even if currentWord was already null.
		wordSubject.onNext((MagicWord) null);
	}

	public void clearInput() {
		input.setText("");
	}

	public Observable<Void> attachClicks() {
		return RxView.clicks(attach);
	}

	public Observer<CameraResult> cameraResults() {
		return cameraSubject;
	}

	public Observable<Void> joltClicks() {
		assert jolt != null;
		return RxView.clicks(jolt);
	}

	public Observable<Void> helpClicks() {
		assert help != null;
		return RxView.clicks(help);
	}

	public Observable<Integer> stickerPaddingChanges() {
		// With no sticker tab, the stream completes without values.
		return stickerGifTab == null ? Observable.empty() : stickerGifTab.observeHeight().map(this::adjustHeight);
	}

	/**
	 * Subtracts the input's height from the sticker panel height, floored at zero; e.g. 500 with a
	 * 120 px input gives 380, 100 gives 0, and non-positive padding gives 0.
	 */
	private Integer adjustHeight(Integer keyboardPadding) {
		return keyboardPadding <= 0 ? 0
			: Math.max(0, keyboardPadding - input.getHeight());
	}

	public Observable<MagicWord> wordChanges() {
		return wordSubject;
	}

	public Observable<Post> postChanges() {
		return postSubject;
	}

	public Post buildPost() {
		List<MessagePart> parts = extractParts(input.getText());
		// Null, not an empty post, when the editable has neither part spans nor non-blank text.
		return parts == null || parts.isEmpty() ? null : Post.fromParts(parts);
	}

	public void dismissKeyboard() {
		ViewUtils.hideKeyboard(input);
	}

	/**
	 * Attach taps, which ask for a photo or video.
	 */
	public Observable<Void> sends() {
		return attachClicks();
	}

	/**
	 * The posts submitted (the submit button) or picked (a sticker).
	 */
	public Observable<Post> sentPosts() {
		return postChanges();
	}

	public void clear() {
		clearInput();
	}

	/**
	 * The composer's height whenever its layout changes it.
	 */
	public Observable<Integer> heightChanges() {
		return RxView.layoutChanges(this)
			.map(v -> getHeight())
			.distinctUntilChanged();
	}

	public boolean isSearchVisible() {
		return searchContainer.getVisibility() == VISIBLE;
	}

	public CharSequence getText() {
		return input.getText();
	}

	public void setText(CharSequence text) {
		input.setText(text);
		input.setSelection(text.length());
	}

	void addLabeled(MessagePart.Labeled part) {
		insertSpan(new TextPartSpan(getContext(), part.part, part.label));
	}

	void addCameraResult(CameraResult result) {
		// Videos go through trimming; other results are turned into an image part.
		if (result.isVideo()) {
			addVideo(result.uri, result.displayWidth, result.displayHeight, result.width, result.height, result.size);
		} else {
			addGif(result.toImage());
		}
	}

	void addGif(final MessagePart.Gif part) {
		// Negative dimensions mean the size is unknown, so the media is loaded to learn it and fed
		// back through addCameraResult.
		if (part.width < 0 || part.height < 0) {
			Timber.v("Attached image %s does not have dimensions", part);
			try {
				mediaLoader.getMediaItem(Uri.parse(part.url))
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<CameraResult>() {
						@Override
						public void onError(Throwable e) {
							Timber.w(e, "Error parsing attached %s", part.url);
							errorSubject.onNext(e.getMessage());
						}

						@Override
						public void onNext(CameraResult result) {
							if (result.error != null) {
								onError(result.error);
							} else {
								addCameraResult(result);
							}
						}

						@Override
						public void onCompleted() { }
					});
			} catch (Throwable e) {
				// Failures thrown while setting up the load are only logged; no error reaches
				// errorSubject.
				Timber.i(e, "Error attaching gif without dimensions: %s", part.url);
			}
		} else {
			insertSpan(new ImageAttachmentSpan(input, requestManager, part));
		}
	}

	void addLocation(MessagePart.LocationPart location) {
		insertSpan(new LocationAttachmentSpan(input, requestManager, location));
	}

	void addVideo(Uri uri, int displayWidth, int displayHeight, int width,  int height, long size) {
		Timber.v("Attach video @%s", uri);
		if (uri == null) {
			return;
		}
		// The indefinite snackbar stays until onVideoTrimmed dismisses it, on success or failure.
		final Snackbar processingMessage = Snackbar.make(this, R.string.video_processing, Snackbar.LENGTH_INDEFINITE);
		processingMessage.show();
		// Metadata is loaded, trimming runs on the computation scheduler, and the span is inserted
		// back on the main thread.
		VideoMetadata.load(uri, null).observeOn(Schedulers.computation())
			.flatMap(metadata -> trimVideo(uri, displayWidth, displayHeight, width, height, size, metadata))
			.observeOn(AndroidSchedulers.mainThread()).subscribe(trimmed -> onVideoTrimmed(processingMessage, (VideoAttachmentSpan) trimmed),
				error -> {
					Timber.w((Throwable) error, "Error loading video metadata");
					onVideoTrimmed(processingMessage, null);
				});
	}

	private Observable trimVideo(Uri uri, int displayWidth, int displayHeight, int width, int height, long size,
					VideoMetadata metadata) {
		try {
			// Each trim writes a file named with the current time in the app's external files
			// directory; an existing file of that name is deleted first.
			long fileMillis = System.currentTimeMillis();
			File destFile = new File(getContext().getExternalFilesDir(null), "trimVideo" + fileMillis + ".mp4");
			Uri destUri = Uri.fromFile(destFile);
			if (destFile.exists()) {
				//noinspection ResultOfMethodCallIgnored
				destFile.delete();
			}
			// Trims with the metadata's rotation; any failure yields a null item, which
			// onVideoTrimmed reports as a generic error.
			new VideoTrimmer(uri.getPath(), destUri.getPath(), metadata.rotation).writeTrimmedSamples();
			return Observable.just(new VideoAttachmentSpan(input, requestManager, destUri,
				displayWidth, displayHeight, width, height, size));
		} catch (Throwable t) {
			Timber.w(t, "Error trimming video");
			return Observable.just((Object) null);
		}
	}

	private void onVideoTrimmed(Snackbar processingMessage, VideoAttachmentSpan trimmed) {
		processingMessage.dismiss();
		if (trimmed == null) {
			errorSubject.onNext(getContext().getString(R.string.error_generic_client));
		} else {
			insertSpan(trimmed);
		}
	}

	void addText(MessagePart.Text part) {
		insertSpan(new TextPartSpan(getContext(), part));
	}

	void addLink(MessagePart.Link part) {
		insertSpan(new TextPartSpan(getContext(), part, part.title == null ? part.url : part.title));
	}

	void addMusic(MessagePart.Music part) {
		insertSpan(new TextPartSpan(getContext(), part, part.url));
	}

	void addPart(MessagePart part) {
		// GIF, IMAGE and VIDEO parts all go through addGif as Gif parts; types without a case are
		// reported through errorSubject.
		switch (part.getType()) {
			case MUSIC: addMusic((MessagePart.Music) part); break;
			case TEXT: addText((MessagePart.Text) part); break;
			case GIF:
			case IMAGE:
			case VIDEO: addGif((MessagePart.Gif) part); break;
			case LINK: addLink((MessagePart.Link) part); break;
			case LOCATION: addLocation((MessagePart.LocationPart) part); break;
			case _LABELED: addLabeled((MessagePart.Labeled) part); break;
			default:
				errorSubject.onNext("Unsupported result: " + part.getType());
				break;
		}
	}

	void insertSpan(MessagePartProvider span) {
		// Images are resized before insertion so they fit the parent width and thumbnail height
		// limits.
		if (span instanceof ImageAttachmentSpan) {
			scaleImage((ImageAttachmentSpan) span);
		}
		Editable editable = input.getText();
		// A newline separates the span from existing non-blank text, except inside a batch; a
		// trailing newline is appended each time so typing continues on a new line.
		if (!ViewUtils.isBlank(editable) && !inBatch) {
			editable.append("\n");
		}
		ViewUtils.appendSpanObject(editable, span);
		editable.append("\n");
		// Setting the text back and moving the selection to the end puts the cursor after the new
		// span.
		input.setText(editable);
		input.setSelection(editable.length());
	}

	/**
	 * Landscape images are first widened to the parent's width minus twice each side's padding,
	 * then any image taller than maxThumbHeight shrinks with its ratio kept. E.g. a 1000 px parent
	 * with 10 px padding each side gives 960, a 400x200 image becomes 960x480, and with
	 * maxThumbHeight 300 it ends as 600x300.
	 */
	private MessagePartProvider scaleImage(ImageAttachmentSpan image) {
		View rootView = (View) getParent();
		if (rootView != null) {
			int maxWidth = rootView.getWidth()
					- rootView.getPaddingRight() * 2
					- rootView.getPaddingLeft() * 2;
			if (image.width > image.height) {
				float scale = (float) image.height / image.width;
				image.width = maxWidth;
				image.height = (int) (maxWidth * scale);
			}
		}
		if (image.height > maxThumbHeight) {
			float scale = (float) image.width / image.height;
			Timber.v("Scale=%f to %d", scale, maxThumbHeight);
			image.height = maxThumbHeight;
			image.width = (int) (maxThumbHeight * scale);
		}
		// Non-positive sizes fall back to a square of maxThumbHeight.
		if (image.height <= 0 || image.width <= 0) {
			Timber.v("Use maxThumbHeight x maxThumbHeight");
			image.height = image.width = maxThumbHeight;
		}
		return image;
	}

	void handleMagicResult(ActivityResult result) {
		// The prompt and the intStack entry pushed in applyMagicWord's intent branch are released
		// first, whatever the outcome.
		updateMagicPrompt(null);
		intStack.pop(1);
		if (result.resultCode != Activity.RESULT_OK) {
			errorSubject.onNext(getContext().getString(R.string.magic_intent_notok));
			return;
		}
		Intent data = result.data;
		if (data == null) {
			Timber.w("No data returned by intent");
			errorSubject.onNext(getContext().getString(R.string.error_generic_client));
			return;
		}
		String dataType = data.getType();
		if ("text/plain".equals(dataType)) {
			final String dataValue = data.getStringExtra(Intent.EXTRA_TEXT);
			if (TextUtils.isEmpty(dataValue)) {
				errorSubject.onNext(getContext().getString(R.string.magic_error_no_results));
				return;
			}
			addPart(new MessagePart.Text(dataValue));
		} else if (dataType != null && dataType.startsWith("image/")) {
			final Uri dataUrl = data.getData();
			if (dataUrl == null) {
				errorSubject.onNext(getContext().getString(R.string.magic_error_no_results));
				return;
			}
			// The prompt shows the working state during the load; the success and error paths
			// below both call updateMagicPrompt(null).
			showWorking();
			mediaLoader.getMediaItem(dataUrl)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<CameraResult>() {
					@Override
					public void onError(Throwable e) {
						errorSubject.onNext(e.getMessage());
						updateMagicPrompt(null);
					}

					@Override
					public void onNext(CameraResult result) {
						if (result.error != null) {
							onError(result.error);
						} else {
							result.rotation = 1;
							addCameraResult(result);
							updateMagicPrompt(null);
						}
					}

					@Override
					public void onCompleted() { }
				});
		} else {
			Timber.w("Unsupported magic word result type: %s", dataType);
			errorSubject.onNext(getContext().getString(R.string.magic_error_unsupported_results));
		}
	}

	void applyMagicWord(MagicWord magicWord) {
		Editable editor = input.getText();
		int preMagic = editor.length();
		CharSequence word = Composer.lastWord(editor);
		// No trailing word means there is nothing to apply, so no work starts and nothing is
		// deleted.
		if (word == null) {
			return;
		}
		boolean working = false;
		// Per the log messages, modes 2, 3, 1 and 0 are choice, intent, search and simple word,
		// and 4 is unsupported; working marks the cases that wait for an async result and should
		// show the working prompt.
		switch (magicWord.getUiMode()) {
			case 2:
				Timber.v("Trigger choice: %s", magicWord);
				subscriptions.add(startChoice((MessagePartMagicWord) magicWord, null));
				working = true;
				break;
			case 3:
				Timber.v("Trigger intent: %s", magicWord);
				IntentMagicWord intentMagicWord = (IntentMagicWord) magicWord;
				Intent intent = intentMagicWord.createIntent(getContext());
				Activity activity = (Activity) getContext();
				try {
					ViewUtils.hideKeyboard(input);
					// Available intents answer through handleMagicResult, so one entry is pushed
					// and the prompt shows working; other intents are just launched and the prompt
					// is reset.
					if (intentMagicWord.isAvailable()) {
						activity.startActivityForResult(intent, 62642);
						intStack.push(1);
						working = true;
					} else {
						activity.startActivity(intent);
						updateMagicPrompt(null);
					}
				} catch (Throwable t) {
					Timber.i(t, "Unable to trigger intent magic word %s", magicWord);
					errorSubject.onNext(getContext().getString(R.string.error_generic_client));
					updateMagicPrompt(null);
				}
				break;
			case 1:
				Timber.v("Trigger search: %s", magicWord);
				startSearch(magicWord);
				working = true;
				break;
			case 0:
				Timber.v("Trigger simple word: %s", magicWord);
				subscriptions.add(startMessageMagic((MessageMagicWord) magicWord));
				working = true;
				break;
			case 4:
				Timber.w("Unsupported UI type: %d", magicWord.getUiMode());
				errorSubject.onNext("Unsupported UI type");
				updateMagicPrompt(null);
				break;
			default:
				working = true;
		}
		// Removes the trailing word from the end, e.g. "send gif" has length 8 and word "gif", so
		// characters 5 to 8 go and "send " remains.
		editor.delete(preMagic - word.length(), preMagic);
		input.setText(editor);
		// showWorking follows setText so the working state replaces whatever the text-change
		// pipeline set on the prompt.
		if (working) {
			showWorking();
		}
	}

	void showWorking() {
		magicPrompt.setText(R.string.magic_working);
		// A disabled prompt makes updateMagicPrompt ignore text changes until a null reset.
		magicPrompt.setEnabled(false);
		magicHost.setVisibility(VISIBLE);
	}

	private void startSearch(MagicWord magicWord) {
		final CompositeSubscription searchSubscriptions = new CompositeSubscription();
		intStack.push(1);
		searchContainer.setVisibility(VISIBLE);
		// A width of zero means the container has not been laid out since becoming visible, so the
		// reveal waits for its first layout.
		if (searchContainer.getWidth() == 0) {
			RxView.layoutChanges(searchContainer).first().subscribe(this::onSearchLayoutReady);
		} else {
			animateSearchReveal();
		}
		searchView.requestFocus();
		int hint = ((MessagePartMagicWord) magicWord).getEmptyTextResId();
		CharSequence searchHint;
		// A hint equal to R.string.empty falls back to the word's own description.
		if (hint == R.string.empty) {
			searchHint = magicWord.createDescription(getContext());
		} else {
			searchHint = getContext().getString(hint);
		}
		searchView.setHint(searchHint);
		// The submit button or the keyboard's done action start the search; blank text is ignored
		// and only the first non-blank submission counts.
		searchSubscriptions.add(RxView.clicks(searchSubmit)
				.mergeWith(RxUtils.editorDoneEvents(searchView))
				.map(this::searchTextOnClick)
				.filter((Func1<Editable, Boolean>) Composer::isNonBlank)
				.first()
				.subscribe(searchText -> runSearch(searchSubscriptions, magicWord, searchText))
		);
		// Losing focus, debounced by 200 ms, closes the search if it is still open.
		searchSubscriptions.add(RxView.focusChanges(searchView)
			.filter((Func1<Boolean, Boolean>) Composer::isFocusLost)
			.debounce(200L, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread()).subscribe(focused -> onSearchFocusChanged(searchSubscriptions, focused)));
		// Adding the group to subscriptions lets detach tear down a search left open.
		subscriptions.add(searchSubscriptions);
	}

	private void onSearchLayoutReady(Void ignore) {
		animateSearchReveal();
	}

	private Editable searchTextOnClick(Void ignore) {
		return searchView.getText();
	}

	private static Boolean isNonBlank(Editable searchText) {
		return searchText != null && !ViewUtils.isBlank(searchText);
	}

	private void runSearch(CompositeSubscription searchSubscriptions, MagicWord magicWord, Editable searchText) {
		hideSearch(searchSubscriptions);
		subscriptions.add(startChoice((MessagePartMagicWord) magicWord, searchText.toString()));
	}

	private static Boolean isFocusLost(Boolean focused) {
		return !focused;
	}

	private void onSearchFocusChanged(CompositeSubscription searchSubscriptions, Boolean focused) {
		if (searchContainer.getVisibility() == VISIBLE) {
			// if the container is still visible and focus changed to something else (like the input composer),
			// hide the search container
			updateMagicPrompt(null);
			hideSearch(searchSubscriptions);
			wordSubject.onNext((MagicWord) null);
		}
	}

	void animateSearchReveal() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			// The reveal grows from the container's center to a radius of half its width; before
			// Lollipop the container fades in instead.
			final float radius = searchContainer.getWidth() / 2;
			Animator animator = ViewAnimationUtils.createCircularReveal(searchContainer,
				(int) (searchContainer.getX() + radius),
				(int) (searchContainer.getY() + searchContainer.getHeight() / 2), 0, radius);
			animator.start();
		} else {
			searchContainer.setAlpha(0f);
			searchContainer.animate().alpha(1f);
		}
	}

	void hideSearch(CompositeSubscription searchSubscriptions) {
		// Clearing stops this search's submit and focus listeners before the container is hidden.
		searchSubscriptions.clear();
		// Pops the entry pushed in startSearch.
		intStack.pop(1);
		searchContainer.setVisibility(GONE);
		// The search field is emptied for the next search and focus returns to the main input.
		searchView.setText("");
		input.requestFocus();
	}

	private Subscription startMessageMagic(MessageMagicWord spec) {
		// The entry pushed here is popped by magicWordObserver. defer makes the part creation run
		// on scheduler, with delivery on the main thread.
		intStack.push(1);
		return Observable.defer((Func0) () -> resolveMessageMagic(spec))
			.subscribeOn(scheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(magicWordObserver);
	}

	private Observable resolveMessageMagic(MessageMagicWord spec) {
		// The word receives magicInput, whose text appears in the prompt.
		return Observable.just(spec.createMessagePartFrom(magicInput));
	}

	private <T extends MessagePart> Subscription startChoice(final MessagePartMagicWord<T> spec, String query) {
		// The entry pushed here is popped by magicWordObserver; resolveChoices runs on scheduler,
		// and pickChoice runs on the main thread, where the pickers open.
		intStack.push(1);
		return Observable.defer((Func0) () -> resolveChoices(spec, query))
			.subscribeOn(scheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.flatMap(items -> pickChoice(spec, (List) items))
			.subscribe(magicWordObserver);
	}

	private static Observable resolveChoices(MessagePartMagicWord spec, String query) {
		return Observable.just(spec.parseParts(query));
	}

	private Observable pickChoice(MessagePartMagicWord spec, List items) {
		updateMagicPrompt(null);
		// No items give the no-results error and an empty stream, and one item is used directly.
		// Several items are shown by message count: 0 uses the text picker for Addressable items
		// and the list dialog otherwise, 1 uses the gif picker, and any other count is
		// unsupported.
		if (items == null || items.isEmpty()) {
			errorSubject.onNext(getContext().getString(R.string.magic_error_no_results));
			return Observable.empty();
		} else if (items.size() == 1) {
			return Observable.just(items.get(0));
		} else {
			switch (spec.getMessageCount()) {
				case 0:
					if (items.get(0) instanceof MessagePart.Addressable) {
						return textPicker.pick(items, R.string.empty);
					} else {
						return itemListDialog.pick(items, null);
					}
				case 1:
					return gifPicker.pick(items, R.string.empty);
				default:
					Timber.w("Unsupported magic word result type: %d", spec.getMessageCount());
					errorSubject.onNext(getContext().getString(R.string.magic_error_unsupported_results));
					return Observable.empty();
			}
		}
	}

	@OnClick(R.id.submit)
	void onSubmit() {
		// A draft with no parts sends null downstream.
		postSubject.onNext(buildPost());
	}

	/**
	 * Each MessagePartProvider span adds the non-blank text before it as a text part, then its own
	 * part, with containers flattened into their parts; the non-blank text after the last span
	 * comes last. E.g. "hi " plus an image span plus "\n" yields a text part "hi " and the image
	 * part, while the blank trailing newline is dropped. Returns null when nothing is found.
	 */
	public static List<MessagePart> extractParts(Editable editable) {
		int length = editable.length();
		final Object[] spans = editable.getSpans(0, length, Object.class);
		int last = 0;
		List<MessagePart> parts = null;
		for (Object span : spans) {
			if (span instanceof MessagePartProvider) {
				// only take spans into account that provide message parts
				MessagePart part = ((MessagePartProvider) span).getPart();
				if (parts == null) {
					// Sized for one text part per span plus a trailing one; flattened containers
					// can still grow the list.
					parts = new ArrayList<>(spans.length * 2 + 1);
				}
				int start = editable.getSpanStart(span);
				if (!ViewUtils.isBlankRange(editable, last, start)) {
					CharSequence subSequence = editable.subSequence(last, start);
					parts.add(new MessagePart.Text(subSequence, true));
				}
				if (part instanceof MessagePart.Container) {
					// flatten container
					List<MessagePart> containerParts = ((MessagePart.Container) part).parts;
					for (int i = 0, s = containerParts.size(); i < s; i++) {
						parts.add(containerParts.get(i));
					}
				} else {
					parts.add(part);
				}
				last = editable.getSpanEnd(span);
			}
		}
		if (last < length) {
			// rest of the message
			if (!ViewUtils.isBlankRange(editable, last, length)) {
				CharSequence subSequence = editable.subSequence(last, length);
				MessagePart.Text textPart = new MessagePart.Text(subSequence, true);
				if (parts == null) {
					// With no spans, the result is a single-element list that cannot be added to.
					parts = Collections.singletonList(textPart);
				} else {
					parts.add(textPart);
				}
			}
		}
		return parts;
	}

	/**
	 * Returns the characters after the last space or newline, or null when the text is null, empty
	 * or ends in one of those. E.g. "hi there" gives "there", "hello" gives the whole text, and
	 * "hi " gives null; tabs and other whitespace do not split words.
	 */
	static CharSequence lastWord(CharSequence charSequence) {
		if (charSequence == null) {
			return null;
		}
		int length = charSequence.length();
		int i = length;
		while (--i >= 0) {
			char c = charSequence.charAt(i);
			if (c == ' ' || c == '\n') {
				break;
			}
		}
		if (i == length - 1) {
			return null; // last char is whitespace, no last word
		}
		if (i < 0) {
			return charSequence;
		}
		return charSequence.subSequence(i + 1, length);
	}
}
