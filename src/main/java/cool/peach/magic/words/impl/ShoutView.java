/*
 * Lets a user compose text over a color or image background and records each composition as a
 * frame that can be undone or encoded. A leftward fling or commitFrame snapshots the input, colors
 * and background URL into a ShoutFrameState, appends it to frames and resets the editor; popFrame
 * takes the last one back into the editor. Each snapshot can start a task on AsyncTask's serial
 * executor that renders it and maps its pixels to a palette with RenderScript. encodeToGif and
 * encodeToPng must run off the main thread: they push the current editor state, wait for or redo
 * the rendering, and hand the result to a GifEncoder or return a bitmap. Instance state keeps the
 * slider state, the current editor snapshot and frames, and restoring re-attaches and re-encodes
 * each frame.
 */
package cool.peach.magic.words.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.RequestManager;

import cool.peach.R;
import cool.peach.ui.ClickableTouchListener;
import cool.peach.util.ColorQuantizer;
import cool.peach.util.GifEncoder;
import cool.peach.util.NeuQuantScript;
import cool.peach.util.UnpackBitmapScript;
import cool.peach.views.ColorSliderView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.view.RxView;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class ShoutView extends ViewGroup
{
  private final String tag = "ShoutView";

  /**
   * Assigned by ButterKnife.bind in onFinishInflate, so any code touching these fields must run
   * after inflation.
   */
  @Bind(R.id.hidden) EditText hidden;
  @Bind(R.id.input) EditText input;
  @Bind(R.id.image) ImageView pickImage;
  @Bind(R.id.loading) ProgressBar progressBar;
  @Bind(R.id.submit) ImageView submitOrCancel;

  @Bind(R.id.picker) ColorSliderView colorSlider;
  @Bind(R.id.color) View colorToggle;

  /**
   * Filled from the slider in onSaveInstanceState just before the state saver reads it, and pushed
   * back into the slider after restore.
   */
  Parcelable sliderState;

  private GestureDetectorCompat gestureDetector;
  /**
   * Set true in the constructor. When true, pushed frames start background quantisation and
   * encodeToGif adds indexed frames; otherwise frames are rendered and added as plain bitmaps.
   */
  private boolean animate;
  /**
   * The input's typeface at inflation, reapplied by resetInput; its style is what a tap on italic
   * text returns to.
   */
  private Typeface defaultTypeface;

  // Frame captured when saving instance state.
  ShoutFrameState currentFrame;

  // Holds all of the previously pushed frames
  ArrayList<ShoutFrameState> frames;
  // Holds all of the frames as we undo or pop them. ie ctrl-z
  private Stack<ShoutFrameState> poppedFrames;
  // Shared bitmap and canvas that frames render into
  Bitmap frameBitmap;
  /**
   * Canvas over frameBitmap. Both are created together by the first pushFrame2 at the width and
   * smallest height, handed by reference to each new frame, and dropped by encodeToGif.
   */
  Canvas frameCanvas;


  /**
   * Not assigned in this class. It must be set before loadBackground runs or any frame renders an
   * image background, since both build their request from it.
   */
  RequestManager requestManager;
  // 0 = slider color; 1 = black; 2 = white
  int colorMode;
  /**
   * Written by the setBackgroundColor override and painted in onDraw, not applied as the View's
   * own background.
   */
  int backgroundColor;
  /**
   * URL of the image loaded into the background; copied into each snapshot and cleared by
   * resetInput.
   */
  String backgroundUrl;
  /**
   * Smallest positive height onMeasure has seen, 0 until then. Frame snapshots and frameBitmap
   * take their height from it.
   */
  int smallestHeight;

  /**
   * Holds the slider and toggle subscriptions made on attach; cleared on detach.
   */
  CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * Glide target bound to this view. A loaded drawable becomes the View background, under the
   * color that onDraw paints on top.
   */
  public final Target<GlideDrawable> target = new ViewTarget<ShoutView, GlideDrawable>(
      this)
  {
    @Override public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
    {
      ShoutView.this.setBackground(resource);
    }
  };

  public ShoutView(Context context) {
    this(context, null);
  }

  public ShoutView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The other two constructors chain here. frames and poppedFrames must exist before
   * onFinishInflate or any restore uses them.
   */
  public ShoutView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Set to false so that onDraw is called
    setWillNotDraw(false);
    colorMode = 0;
    animate = true;
    frames = new ArrayList<>(4);
    poppedFrames = new Stack<>();
  }

  @Override protected void onFinishInflate()
  {
    super.onFinishInflate();
    ButterKnife.bind(this);

    defaultTypeface = input.getTypeface();
    // Style to restore when a tap turns italic off; BOLD when the input has no typeface.
    int defaultStyle = defaultTypeface == null ? Typeface.BOLD : defaultTypeface.getStyle();

    input.requestFocus();

    gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener()
    {
      @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
      {
        // Only leftward flings commit a frame.
        if (velocityX > 0)
          return false;

        // Mostly vertical flings are left for scrolling.
        if (Math.abs(velocityY) > Math.abs(velocityX))
          return false;

        // Example: velocityX -900 with velocityY 300 passes both checks, so the current text
        // becomes a frame and the input is cleared.
        commitFrame();
        return true;
      }

      // Returning true claims the down event, so the input's touch listener goes on receiving the
      // move and up events from which a fling is detected.
      @Override public boolean onDown(MotionEvent e)
      {
        return true;
      }
    });

    input.setOnTouchListener(new ClickableTouchListener(input)
    {
      @Override public boolean onTouch(View view, MotionEvent event)
      {
        // The detector sees every event first. ClickableTouchListener only gets the events the
        // detector does not report as handled.
        return gestureDetector.onTouchEvent(event) || super.onTouch(view, event);
      }

      @Override public void onTap(View view, MotionEvent event)
      {
        if (!ShoutView.this.isEnabled())
          return;

        Log.d(tag, "onClick input");
        Typeface tf = input.getTypeface();

        int style = tf == null ? Typeface.BOLD : tf.getStyle();
        // Toggles between italic and the inflated style: with a bold default, a tap on bold text
        // makes it italic and the next tap makes it bold again.
        input.setTypeface(null, style == Typeface.ITALIC ? defaultStyle : Typeface.ITALIC);
      }
    });

    // While the view is disabled this watcher undoes every edit: the text before the change is
    // copied, and after the change it is written back.
    input.addTextChangedListener(new TextWatcher()
    {
      CharSequence previousText;

      boolean updating;

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(!isEnabled() && !updating)
          previousText = new StringBuilder(s.toString());
      }

      @Override public void afterTextChanged(Editable s) {
        if(!isEnabled() && !updating)
        {
          // setText re-enters this watcher. The flag keeps that nested call from overwriting
          // previousText or setting the text again.
          updating = true;
          input.setText(previousText);
          updating = false;
        }
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    });

    frames.clear();

    progressBar.setVisibility(GONE);
  }

  @Override protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();

    // Skips the Rx wiring when the view is drawn in a layout editor preview.
    if (isInEditMode()) return;

    subscriptions.add(colorSlider.getColorSubject().subscribe(new Action1()
    {
      @Override public void call(Object o) { onColorChanged((Integer) o); }

      void onColorChanged(Integer colorInt)
      {
        // Only the slider color mode follows the slider; in black or white mode slider changes
        // leave the background alone.
        if (colorMode == 0) {
          setBackgroundColor(colorInt);
        }
      }
    }));

    subscriptions.add(RxView.clicks(colorToggle).subscribe(new Action1()
    {
      @Override public void call(Object o) { onToggleClicked((Void) o); }

      void onToggleClicked(Void aVoid) {
        // Cycles 0 to 1 to 2 and back to 0: slider color, black, white, then slider again.
        colorMode = (colorMode + 1)% 3;
        updateColorMode();
      }
    }));
  }

  /**
   * The fields must be filled before the state saver runs, because it writes sliderState,
   * currentFrame and frames into the saved Bundle. currentFrame captures the editor as it stands
   * without adding it to frames.
   */
  @Override protected Parcelable onSaveInstanceState()
  {
    Timber.v("onSaveState");
    sliderState = colorSlider.onSaveInstanceState();

    currentFrame = new ShoutFrameState(this);

    return app.state.StateSaver.saveInstanceState(this, super.onSaveInstanceState());
  }

  /**
   * The state saver fills sliderState, currentFrame and frames and returns the parent's state.
   * restoreFrame(false) then reapplies the saved editor snapshot without touching frames, so
   * currentFrame must have been saved. Unparceled frames have no request manager, RenderScript or
   * bitmap, so each is attached to this view and its encode restarted.
   */
  @Override protected void onRestoreInstanceState(Parcelable state)
  {
    Timber.v("onRestoreState(%s) glide=%s; slider=%s", state, requestManager, colorSlider);
    super.onRestoreInstanceState(app.state.StateSaver.restoreInstanceState(this, state));

    if (sliderState != null)
      colorSlider.onRestoreInstanceState(sliderState);

    Timber.v("popFrame to restore it");
    restoreFrame(false);

    // Rebuild the gif frames
    for(int i=0, ii=frames.size(); i<ii; i++)
    {
      Timber.w("Preparing restored frame %d", i);
      ShoutFrameState frame = frames.get(i);
      frame.attachView(this);
      frame.startEncode();
    }
  }

  /**
   * Clears the current image first so it is not shown while the new one loads, and records the URL
   * so the next snapshot carries it.
   */
  public void loadBackground(int width, int height, String url)
  {
    setBackground(null);

    backgroundUrl = url;
    loadRequest(requestManager, width, height, url).into(target);
  }

  /**
   * Shared with ShoutFrameState.render, so a frame's image is sized and cropped the same way as
   * the view's background.
   */
  static com.bumptech.glide.DrawableRequestBuilder<String> loadRequest(RequestManager requestManager, int width, int height, String url)
  {
    return requestManager
          .load(url)
          .override(width, height)
          .centerCrop();
  }

  /**
   * Applies colorMode to the slider, text color, background color, toggle selection and photo
   * icon. Mode 0 takes the slider's current color, mode 1 is white text on black, and mode 2 is
   * black text on white.
   */
  private void updateColorMode()
  {
    if (colorMode == 0) {
      colorSlider.setVisibility(VISIBLE);
      input.setTextColor(0xFFFFFFFF);
      setBackgroundColor(colorSlider.getCurrentColor());
      colorToggle.setSelected(false);
      pickImage.setImageResource(R.drawable.ic_add_photo_black);
    }
    else if (colorMode == 1) {
      colorSlider.setVisibility(GONE);
      input.setTextColor(0xFFFFFFFF);
      setBackgroundColor(0xFF000000);
      colorToggle.setSelected(true);
      pickImage.setImageResource(R.drawable.ic_add_photo_white);
    }
    else {
      colorSlider.setVisibility(GONE);
      input.setTextColor(0xFF000000);
      setBackgroundColor(0xFFFFFFFF);
      colorToggle.setSelected(false);
      pickImage.setImageResource(R.drawable.ic_add_photo_black);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // clear unsubscribes but keeps the composite usable, so the next attach can add new
    // subscriptions.
    subscriptions.clear();
  }

  @Override protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // When an image background is set, the color is drawn with alpha 0x9b so the image shows
    // through; for example 0xFF3366CC becomes 0x9B3366CC. Without an image it is painted as is.
    int bg = backgroundColor;
    if (getBackground() != null)
      bg = Color.argb(0x9b, Color.red(bg), Color.green(bg), Color.blue(bg));
    canvas.drawColor(bg);
  }

  /**
   * Converts the bounds to local coordinates. The progress bar takes the middle half: at 400 by
   * 800 it spans 100 to 300 across and 200 to 600 down. Submit sits top left, the input fills down
   * to the bottom row, and the bottom row holds pickImage, slider and toggle from left to right.
   */
  @Override protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    r -= l; b -= t; l = 0; t = 0;
    progressBar.layout(l + getWidth()/4, t + getHeight()/4, r - getWidth()/4, b - getHeight()/4);

    int x = l;
    int y = t;

    // Top padding is added to the measured height here, and the layout below also adds left, right
    // and bottom padding to the button's box.
    int submitHeight = submitOrCancel.getMeasuredHeight() + submitOrCancel.getPaddingTop();

    submitOrCancel.layout(
        x,
        y,
        x + submitOrCancel.getMeasuredWidth() + submitOrCancel.getPaddingLeft() + submitOrCancel.getPaddingRight(),
        y + submitHeight + submitOrCancel.getPaddingBottom());

    int inputTop = y + submitHeight;
    x = l;
    y = b - pickImage.getMeasuredHeight();
    input.layout(x, inputTop, r, y);

    x = l;
    pickImage.layout(x, y, x + pickImage.getMeasuredWidth(), b);

    x += pickImage.getMeasuredWidth();
    colorSlider.layout(x, y, x + colorSlider.getMeasuredWidth(), b);

    x += colorSlider.getMeasuredWidth();
    colorToggle.layout(x, y, x + colorToggle.getMeasuredWidth(), b);
  }

  /**
   * An unspecified size falls back to the parent's measured size. Buttons measure at their natural
   * size, the slider fills the rest of the bottom row, and the input and progress bar get the
   * height left after the bottom row and submit button.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    if (widthMode == MeasureSpec.UNSPECIFIED) {
      widthSize = ((View) getParent()).getMeasuredWidth();
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
    }

    if (heightMode == MeasureSpec.UNSPECIFIED) {
      heightSize = ((View) getParent()).getMeasuredHeight();
      heightMode = MeasureSpec.AT_MOST;
    }

    int unspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    pickImage.measure(unspec, unspec);
    colorToggle.measure(unspec, unspec);
    submitOrCancel.measure(unspec, unspec);

    // The slider fills the width between the image and toggle buttons, at the image button's height.
    int colorSliderWidth = widthSize - pickImage.getMeasuredWidth() - colorToggle.getMeasuredWidth();
    int colorSliderHeight = pickImage.getMeasuredHeight();
    colorSlider.measure(
        MeasureSpec.makeMeasureSpec(colorSliderWidth, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(colorSliderHeight, MeasureSpec.EXACTLY));

    setMeasuredDimension(widthSize, heightSize);

    // Example: height 1000, pickImage 144, and submit 96 plus top padding 24 leave 736 for the
    // input.
    int minusSubInputHeights = pickImage.getMeasuredHeight() + submitOrCancel.getMeasuredHeight() + submitOrCancel.getPaddingTop();
    int inputHeight = heightSize - minusSubInputHeights;
    input.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(inputHeight, heightMode));
    progressBar.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(inputHeight, heightMode));

    // Keeps the smallest positive height: measures of 1200, then 700, then 1200 leave 700. Zero
    // heights are ignored.
    int measuredHeight = getMeasuredHeight();
    if (smallestHeight <= 0 && measuredHeight > 0)
      smallestHeight = measuredHeight;
    else if (measuredHeight > 0)
      smallestHeight = Math.min(smallestHeight, measuredHeight);
  }

  /**
   * Falls back to the current measured height before any positive measure has been recorded.
   */
  int getSmallestHeight()
  {
    int smallest = smallestHeight;
    Timber.v("smallestHeight=%d", smallest);
    if (smallest <= 0) return getMeasuredHeight();
    return smallest;
  }

  /**
   * cleanInput resets the editor after the snapshot, and encode starts background quantisation
   * when animate is set. The shared bitmap is created once at the width and smallest height of
   * that moment, and later frames draw into it until encodeToGif drops it.
   */
  private void pushFrame2(boolean cleanInput, boolean encode)
  {
    if (frameBitmap == null)
    {
      frameBitmap = Bitmap.createBitmap(getWidth(), getSmallestHeight(), Bitmap.Config.ARGB_8888);
      frameCanvas = new Canvas(frameBitmap);
    }

    // The snapshot must be taken before resetInput, or it would record the cleared editor.
    ShoutFrameState frame = new ShoutFrameState(this);
    frames.add(frame);
    Timber.v("pushFrame(%d, %d)", frame.width, frame.height);
    if (animate && encode)
      frame.startEncode();
    if (cleanInput)
      resetInput();
  }

  /**
   * With removeFromStack false, the saved currentFrame is reapplied. With true, the last entry of
   * frames is removed and reapplied, which needs frames to be non-empty. Either way the frame goes
   * onto poppedFrames.
   */
  private void restoreFrame(boolean removeFromStack)
  {
    ShoutFrameState frame = currentFrame;
    if (removeFromStack)
      frame = frames.remove(frames.size() - 1);

    input.setText(frame.text);
    input.setTypeface(Typeface.defaultFromStyle(frame.typefaceStyle));
    colorMode = frame.colorMode;
    // The slider color is set before updateColorMode, because mode 0 reads the slider's current
    // color.
    colorSlider.setColor(frame.backgroundColor);
    updateColorMode();
    loadBackground(frame.width, frame.height, frame.backgroundUrl);
    poppedFrames.push(frame);
  }

  /**
   * Returns the editor to an empty slider-color state with a random slider color and no background
   * image.
   */
  private void resetInput()
  {
    input.setText("");
    input.setTypeface(defaultTypeface);
    colorMode = 0;
    colorSlider.randomize();
    updateColorMode();
    setBackground(null);
    backgroundUrl = null;
  }

  public void commitFrame() {
    pushFrame2(true, true);
  }

  /**
   * Returns true when frames was empty and nothing changed, and false after the last frame was
   * taken back into the editor.
   */
  public boolean popFrame()
  {
    boolean empty = true;
    if(frames.size() > 0)
    {
      empty = false;
      restoreFrame(true);
    }

    return empty;
  }

  public boolean hasNoFrames() {
    return frames.isEmpty();
  }

  /**
   * Appends the current editor as a last frame. It then waits for each frame's background encode
   * and adds the indexed result, falling back to a rendered bitmap. Afterwards all frames and
   * popped frames are recycled and the shared bitmap is dropped, so the next push starts fresh.
   */
  void encodeToGif(GifEncoder gifEncoder)
  {
    // The waits below and the image loads in render, up to 500 ms each, would block the UI thread.
    if (Looper.getMainLooper() == Looper.myLooper())
      throw new IllegalStateException("encodeToGif must be called on a bg thread");
    pushFrame2(false, true);
    int count = frames.size();
    Timber.v("encoding %d frames to gif", count);
    for(int i=0; i < count; i++)
    {
      ShoutFrameState frame = frames.get(i);
      if (animate)
      {
        long start = SystemClock.uptimeMillis();
        frame.startEncode();
        // startEncode does nothing for frames already started, so this waits for the task queued
        // at push time. The task only reports FINISHED after its completion is delivered on the
        // main thread, so the main looper must keep running.
        while(!frame.isEncoded())
          Thread.yield();
        Timber.v("Encoding frame %d took %dms", i, SystemClock.uptimeMillis()-start);
        if (frame.indexedPixels == null)
        {
          // The background encode failed; quantise the rendered frame here instead.
          // It gets a bitmap of its own: a later frame's encode may still draw into the shared one.
          frame.canvas = null;
          frame.render();
          gifEncoder.addFrame(frame.bitmap);
          continue;
        }
        gifEncoder.addIndexedFrame(frame.palettePixels, frame.indexedPixels, frame.width, frame.height);
      }
      else
      {
        frame.render();
        gifEncoder.addFrame(frame.bitmap);
      }
    }
    // Recycling also frees each frame's bitmap, which for pushed frames is the shared frameBitmap.
    while(!frames.isEmpty())
      frames.remove(frames.size()-1).recycle();
    while(!poppedFrames.empty())
      poppedFrames.pop().recycle();
    frameBitmap = null;
    frameCanvas = null;
  }

  /**
   * Pushes the editor without starting an encode and takes that snapshot straight back off frames.
   * It then renders the snapshot into a bitmap of its own, which the caller receives.
   */
  Bitmap encodeToPng()
  {
    if (Looper.getMainLooper() == Looper.myLooper())
      throw new IllegalStateException("encodeToPng must be called on a bg thread");
    pushFrame2(false, false);
    ShoutFrameState frame = frames.remove(frames.size() - 1);
    // Its own bitmap: the caller recycles it, and a popped frame's encode may still use the shared one.
    frame.canvas = null;
    frame.render();
    return frame.bitmap;
  }

  /**
   * Does not call the View implementation, so an image set as background stays; the color is
   * stored and painted by onDraw.
   */
  @Override public void setBackgroundColor(int color)
  {
    backgroundColor = color;
    invalidate();
  }

  /**
   * Snapshot of one editor state. Text, style, size, color, layout lines, background and
   * dimensions travel through a Parcel. The bitmap, canvas, encode task, encoded buffers, request
   * manager and RenderScript exist only in memory and must be re-attached after unparceling.
   */
  static class ShoutFrameState implements Parcelable
  {
    public static final Creator<ShoutFrameState> CREATOR = new Creator<ShoutFrameState>()
    {
      @Override public ShoutFrameState createFromParcel(Parcel source) {
        return new ShoutFrameState(source);
      }

      @Override public ShoutFrameState[] newArray(int size) {
        return new ShoutFrameState[size];
      }
    };

    /**
     * One RenderScript context for all frames in the process, created on first use from the
     * application context.
     */
    private static RenderScript sharedRenderScript;

    /**
     * Synchronized because frames can be built on the main thread and on the encoding thread at
     * the same time.
     */
    private static synchronized RenderScript obtainRenderScript(Context context)
    {
      if (sharedRenderScript == null)
        sharedRenderScript = RenderScript.create(context.getApplicationContext());
      return sharedRenderScript;
    }

    // These are not restored
    RequestManager requestManager;
    RenderScript renderScript;

    String text;
    int typefaceStyle;
    /**
     * In pixels, as returned by the input's getTextSize; render draws at this size.
     */
    float textSize;
    int textColor;
    // Text split into the input's layout lines
    List<CharSequence> lines;
    String backgroundUrl;
    int backgroundColor;
    int colorMode;
    /**
     * Snapshot size: the view's width and smallest height, which is also the size of any bitmap
     * render creates.
     */
    int width;
    int height;

    // These are not parceled
    Bitmap bitmap;
    Canvas canvas;
    FrameEncodeTask encodeTask;
    // Encoded palette and indexed pixels
    ByteBuffer palettePixels;
    ByteBuffer indexedPixels;

    /**
     * Called from the snapshot constructor and after unparceling, since these two fields are not
     * parceled. If RenderScript cannot be created it stays null, the encode task fails inside its
     * catch, and indexedPixels stays null.
     */
    public void attachView(ShoutView view)
    {
      this.requestManager = view.requestManager;
      try {
        this.renderScript = obtainRenderScript(view.getContext());
      } catch (Throwable t) {
        // Without RenderScript the frame is quantised by the GIF encoder instead (encodeToGif).
        Timber.w(t, "RenderScript unavailable");
      }
    }

    /**
     * Needs lines to be non-null. Afterwards lines is null, so the frame can no longer be
     * rendered.
     */
    public void recycle()
    {
      if (bitmap != null)
        bitmap.recycle();
      bitmap = null;
      canvas = null;
      text = null;
      lines.clear();
      lines = null;
      backgroundUrl = null;
    }

    /**
     * Splits the input text at its laid-out line ends: "HELLO WORLD" wrapped after the space gives
     * "HELLO " and "WORLD". Before the input has a layout, the list is empty and render draws no
     * text.
     */
    private List<CharSequence> extractLines(ShoutView view)
    {
      List<CharSequence> result = new ArrayList<>();
      Layout layout = view.input.getLayout();
      if (layout != null)
      {
        int lineCount = layout.getLineCount();
        CharSequence text = layout.getText();
        for(int i=0, start=0, ii=lineCount; i<ii; i++)
        {
          int end = layout.getLineEnd(i);
          CharSequence line = text.subSequence(start, end);
          result.add(line);
          start = end;
        }
      }
      return result;
    }

    /**
     * Reads the view's fields as they are now. The frame keeps references to the view's shared
     * bitmap and canvas rather than having its own.
     */
    public ShoutFrameState(ShoutView view)
    {
      width = view.getWidth();
      height = view.getSmallestHeight();
      bitmap = view.frameBitmap;
      canvas = view.frameCanvas;
      text = view.input.getText().toString();
      // The input must have a non-null typeface at this point.
      typefaceStyle = view.input.getTypeface().getStyle();
      textSize = view.input.getTextSize();
      textColor = view.input.getCurrentTextColor();
      lines = extractLines(view);
      backgroundColor = view.backgroundColor;
      backgroundUrl = view.backgroundUrl;
      colorMode = view.colorMode;

      attachView(view);
    }

    /**
     * Starts at most once per frame. The serial executor runs encode tasks one at a time, in the
     * order they were started.
     */
    public void startEncode()
    {
      if (encodeTask != null) return;
      encodeTask = new FrameEncodeTask();
      encodeTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this);
    }

    /**
     * An inner class, so encodeTask, palettePixels and indexedPixels below are the owning frame's
     * fields, and renderScript is that frame's context.
     */
    class FrameEncodeTask extends AsyncTask<ShoutFrameState, Void, Void>
    {
      private ShoutFrameState frame;

      @Override protected void onPreExecute()
      {
      }

      /**
       * Renders the frame and unpacks the bitmap to three bytes per pixel. It then builds a
       * palette with ColorQuantizer, uploads its 256-entry table and index, and runs
       * NeuQuantScript to write one palette index per pixel. For 480 by 320 that is 153600 pixels,
       * 460800 color bytes and 153600 index bytes. Any exception is logged and leaves
       * indexedPixels null, which encodeToGif treats as failure.
       */
      @Override protected Void doInBackground(ShoutFrameState... params)
      {
        long start = SystemClock.uptimeMillis();
        try
        {
          frame = params[0];
          frame.render();

          // Start the allocations and copy the bitmap data into the native pixel array
          int pixels = frame.width * frame.height;
          byte[] thePixels = new byte[pixels * 3];
          Allocation bitmapAllocation = Allocation.createFromBitmap(renderScript, frame.bitmap);
          Allocation bytesAllocation = Allocation.createSized(renderScript, Element.U8(renderScript), pixels * 3);

          UnpackBitmapScript unpackScript = new UnpackBitmapScript(renderScript);
          unpackScript.setInputAllocation(bitmapAllocation);
          unpackScript.setOutputAllocation(bytesAllocation);
          unpackScript.setWidth(frame.width);
          unpackScript.run(bitmapAllocation);

          bytesAllocation.copyTo(thePixels);

          // Now that we have the raw pixel array on the vm side; setup the renderscript allocations to populate.

          ColorQuantizer quantize = new ColorQuantizer(thePixels, pixels*3, 100);
          // Cancellation is checked between the long steps; a cancelled task returns early with
          // the later buffers unset.
          if (isCancelled()) {
            Timber.w("%s was cancelled after nq!", this);
            return null;
          }

          frame.palettePixels = ByteBuffer.wrap(quantize.process());
          if (isCancelled()) {
            Timber.w("%s was cancelled after colorTab!", this);
            return null;
          }

          // Four ints per palette entry, copied from quantize.network for each of the 256 entries.
          Type.Builder builder = new Type.Builder(renderScript, Element.I32(renderScript));
          builder.setX(256 * 4);
          Type colorTabType = builder.create();
          Allocation colorTabAlloc = Allocation.createTyped(renderScript, colorTabType);

          for (int i = 0; i < 256; ++i)
            colorTabAlloc.copy1DRangeFrom(i * 4, 4, quantize.network[i]);


          int netindex[] = quantize.netIndex;
          builder = new Type.Builder(renderScript, Element.I32(renderScript));
          builder.setX(256);
          Type indexType = builder.create();
          Allocation indexesAlloc = Allocation.createTyped(renderScript, indexType);
          indexesAlloc.copy1DRangeFrom(0, 256, netindex);

          // Here we convert the argb pixels into a byte array that is consumable by the gif format.
          builder = new Type.Builder(renderScript, Element.I8(renderScript));
          builder.setX(pixels);
          Type mPixelsAllocationType = builder.create();
          Allocation mPixelsAllocation = Allocation.createTyped(renderScript, mPixelsAllocationType);
          NeuQuantScript neuQuantScript = new NeuQuantScript(renderScript);
          neuQuantScript.setInputAllocation(bytesAllocation);
          neuQuantScript.setIndexAllocation(indexesAlloc);
          neuQuantScript.setPaletteAllocation(colorTabAlloc);
          neuQuantScript.setWidth(frame.width);
          neuQuantScript.setColorCount(256);

          neuQuantScript.setOutputAllocation(mPixelsAllocation);

          neuQuantScript.run(bitmapAllocation);

          byte[] thePixelk = new byte[pixels];
          mPixelsAllocation.copyTo(thePixelk);
          frame.indexedPixels = ByteBuffer.wrap(thePixelk);
        }
        catch (Throwable t)
        {
          Timber.w(t, "Error performing async quant");
        }
        finally
        {
          Timber.v("Async-Encoded frame in %dms", SystemClock.uptimeMillis() - start);
        }

        return null;
      }

      /**
       * Runs on the main thread once the background work ends; onEncoded does nothing in this
       * class.
       */
      @Override protected void onPostExecute(Void result)
      {
        onEncoded(result);
      }

      protected void onEncoded(Void result) {}

      /**
       * Drops the encoded buffers and this task reference, then recycles the frame that
       * doInBackground picked up.
       */
      @Override protected void onCancelled()
      {
        encodeTask = null;
        palettePixels = null;
        indexedPixels = null;
        frame.recycle();
        frame = null;
      }
    }

    /**
     * Locked on the frame. Fills white, draws the background image if it loads within 500 ms, lays
     * the background color over it, and draws up to three centred lines of text. With no canvas,
     * as after unparceling, it gets a bitmap of its own.
     */
    void render()
    {
      synchronized (this)
      {
        if (canvas == null)
        {
          Timber.v("No canvas for %s; creating a new one at %d x %d", this, width, height);
          bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
          canvas = new Canvas(bitmap);
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.defaultFromStyle(typefaceStyle));
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        canvas.drawColor(Color.WHITE);

        if (backgroundUrl != null)
        {
          try
          {
            Drawable drawable = loadRequest(this.requestManager, width, height, backgroundUrl)
                .into(width, height)
                .get(500, TimeUnit.MILLISECONDS);
            // Setting the alpha to 0x9b again on a later render leaves it unchanged, so repeated
            // renders keep the same translucency.
            backgroundColor = Color.argb(0x9b, Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
          }
          catch (InterruptedException | ExecutionException | TimeoutException e)
          {
            Timber.w(e, "Unable to load bg image %s", backgroundUrl);
          }
        }

        // An opaque color covers the white base entirely; a translucent one blends over the image.
        canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC_OVER);

        // afterwards, draw the content

        int x = width / 2;
        int y = height;
        double lineHeightFactor = 1.5;
        // Example: height 400 and text size 40 give a line height of 60, so one line is centred at
        // 200, two lines at 170 and 230, and three at 140, 200 and 260. Lines past the third are
        // not drawn.
        int lineHeight = (int) (textSize * lineHeightFactor);

        float[] yph = null;
        int size = Math.min(3, lines.size());
        if (size == 1)
          yph = new float[] { y / 2 };
        else if (size == 2)
        {
          int factor = lineHeight / 2;
          yph = new float[] { y / 2 - factor, y / 2 + factor };
        }
        else if (size == 3)
        {
          int factor = lineHeight;
          yph = new float[] { y / 2 - factor, y / 2, y / 2 + factor };
        }
        else if (size != 0)
        {
          Timber.e("Somehow we have %d lines", size);
        }

        if (yph != null)
        {
          float bottom = paint.descent();
          float top = paint.ascent();
          // Shifts each baseline so the glyph box is centred on its y. With ascent -37 and descent
          // 9, yi is 23 - 9 = 14.
          float yi = (bottom - top) / 2 - bottom;

          for (int i = 0; i < size; i++) {
            CharSequence line = lines.get(i);
            canvas.drawText(line, 0, line.length(), x, yph[i] + yi, paint);
          }
        }
      }
    }

    /**
     * Needs startEncode to have run, since encodeTask is null before that.
     */
    public boolean isEncoded() {
      return encodeTask.getStatus().equals(AsyncTask.Status.FINISHED);
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The write order must match the Parcel constructor's read order, field for field.
     */
    @Override public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeString(text);
      dest.writeInt(typefaceStyle);
      dest.writeFloat(textSize);
      dest.writeInt(textColor);
      dest.writeList(lines);
      dest.writeString(backgroundUrl);
      dest.writeInt(backgroundColor);
      dest.writeInt(colorMode);
      dest.writeInt(width);
      dest.writeInt(height);
    }

    /**
     * Transient fields stay null, so attachView must run before rendering an image background or
     * encoding. render creates its own bitmap because canvas is null.
     */
    protected ShoutFrameState(Parcel in)
    {
      text = in.readString();
      typefaceStyle = in.readInt();
      textSize = in.readFloat();
      textColor = in.readInt();
      lines = new ArrayList<>();
      in.readList(lines, List.class.getClassLoader());
      backgroundUrl = in.readString();
      backgroundColor = in.readInt();
      colorMode = in.readInt();
      width = in.readInt();
      height = in.readInt();
    }
  }
}
