/*
 * Plays the video at a Uri through a MediaPlayer drawn on this view's SurfaceTexture, looping it
 * and reporting progress, first frames and errors to an optional PlaybackListener. openPlayer only
 * proceeds once both a Uri (from loadVideo) and a surface (from onSurfaceTextureAvailable) exist,
 * so either may arrive first. VideoMetadata loads asynchronously on the main thread, and results
 * for a Uri that has since been replaced are dropped. Metadata, the player's reported video size
 * and the surface size together choose a transform matrix in applyMetadata and applyRotation.
 * Window attach, detach and temporary detach start, pause or release the player, with the prepared
 * and attached flags deciding whether playback may start.
 */
package cool.peach.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import cool.peach.R;
import cool.peach.model.MessagePart;
import cool.peach.util.VideoMetadata;

import rx.Subscriber;

import timber.log.Timber;

import java.io.IOException;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The {@code VideoTextureView} class allows for simple rendering and playback of local or remote
 * videos.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

  /**
   * May stay null; every callback site checks it first.
   */
  private PlaybackListener listener;
  private Uri uri;

  /**
   * Number of reportProgress calls so far; only a value of zero marks a report as the first.
   */
  private int completionCount;

  VideoMetadata metadata;
  private SurfaceTexture surfaceTexture;
  private int surfaceWidth;
  private int surfaceHeight;
  /**
   * Zero until the player reports a size, which makes applyMetadata return early.
   */
  int videoWidth;
  int videoHeight;
  private boolean sizeToVideo;
  /**
   * Starts at 0, so new players open muted until setVolume or the mute button sets 1.
   */
  private float volume;

  MediaPlayer player;
  private Surface surface;

  private ImageView muteButton;

  boolean metadataFailed = false;
  boolean prepared = false;
  boolean attached = false;

  public VideoTextureView(Context context) {
    super(context);
    init();
  }

  private void init() {
    setSurfaceTextureListener(this);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Set before the start check so that a player still preparing will be started by onPrepared
    // instead.
    attached = true;
    try {
      final MediaPlayer player = this.player;
      // An unprepared player is left alone here; onPrepared starts it once ready, because attached
      // is now true.
      if (player != null && prepared) {
        player.start();
        onRenderStart();
      }
    } catch (IllegalStateException ise) {
      // swallow
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    try {
      final MediaPlayer player = this.player;
      if (player != null && player.isPlaying()) {
        player.pause();
        // Passing false reports the exact current percent rather than rounding to 100.
        reportProgress(player, false);
      }
      if (player != null) {
        player.release();
      }
      // With the player gone, a later attach starts nothing until openPlayer builds a new one.
      this.player = null;
    } catch (IllegalStateException ise) {
      // swallow
    }
  }

  @Override public void onFinishTemporaryDetach() {
    super.onFinishTemporaryDetach();
    final MediaPlayer player = this.player;
    // Resumes only a player that is prepared and whose view is still attached.
    if (player == null || !prepared || !attached) return;
    try {
      if (!player.isPlaying()) {
        player.start();
        onRenderStart();
      }
    } catch (IllegalStateException ise) {
      // swallow
    }
  }

  @Override public void onStartTemporaryDetach() {
    super.onStartTemporaryDetach();
    final MediaPlayer player = this.player;
    if (player == null) return;
    try {
      if (player.isPlaying()) {
        reportProgress(player, false);
        player.pause();
      }
    } catch (IllegalStateException ise) {
      // swallow
    }
  }

  public void setListener(PlaybackListener listener) {
    this.listener = listener;
  }

  public void setMuteButton(ImageView muteButton) {
    this.muteButton = muteButton;
    updateMuteButton();
    // muteButton must be non-null here because the click listener is set on it directly.
    muteButton.setOnClickListener(this::toggleMute);
  }

  private void toggleMute(View view) {
    // Toggles between the two values: 0 becomes 1 and 1 becomes 0.
    setVolume((volume + 1) % 2);
  }

  public void setVolume(float volume) {
    this.volume = volume;
    final MediaPlayer player = this.player;
    if (player != null) {
      player.setVolume(this.volume, this.volume);
    }
    updateMuteButton();
  }

  public void setSizeToVideo(boolean sizeToVideo) {
    this.sizeToVideo = sizeToVideo;
  }

  public void setVideoUri(Uri uri) {
    loadVideo(uri, null);
  }

  public void loadVideo(Uri uri, MessagePart.Video part) {
    // Loading the same non-null Uri again does nothing; a null Uri or a different one clears
    // metadata and flags.
    if (uri == null || !uri.equals(this.uri)) {
      metadata = null;
      prepared = false;
      metadataFailed = false;
      this.uri = uri;
      if (uri != null) {
        // Results are observed on the main thread, so the callbacks below change view state on the
        // UI thread.
        VideoMetadata.load(uri, part).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<VideoMetadata>() {
          @Override public void onCompleted() {
          }

          @Override public void onError(Throwable throwable) {
            // The captured uri is compared with the current one so results for a replaced video
            // are ignored.
            if (!uri.equals(VideoTextureView.this.uri)) return;
            reportMetadataError(throwable);
          }

          @Override public void onNext(VideoMetadata meta) {
            if (!uri.equals(VideoTextureView.this.uri)) return;
            metadata = meta;
            applyMetadata();
          }
        });
      }
      // The player opens without waiting for metadata; the transform is applied later when both
      // sizes are known.
      openPlayer();
    }
  }

  private void reportMetadataError(Throwable throwable) {
    Timber.w(throwable, "Failed to load metadata for %s", uri);
    // onPrepared checks this flag and then does not start playback.
    metadataFailed = true;
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    surfaceTexture = surface;
    surfaceWidth = width;
    surfaceHeight = height;
    openPlayer();
  }

  void openPlayer() {
    Uri uri = this.uri;
    SurfaceTexture surfaceTexture = this.surfaceTexture;
    if (surfaceTexture == null || uri == null) return;
    // Any previous player and surface are released before the new ones are created.
    releasePlayer(false);
    // Created outside the try so the error path can report through it
    PlayerListener listener = new PlayerListener(uri);
    try {
      player = new MediaPlayer();
      player.setOnCompletionListener(listener);
      player.setOnPreparedListener(listener);
      player.setOnVideoSizeChangedListener(listener);
      player.setOnErrorListener(listener);
      player.setDataSource(getContext(), uri, null);
      surface = new Surface(surfaceTexture);
      player.setSurface(surface);
      player.setVolume(volume, volume);
      // Preparation completes asynchronously in PlayerListener.onPrepared.
      player.prepareAsync();
      setKeepScreenOn(true);
    } catch (IOException | IllegalArgumentException e) {
      Timber.w(e, "Unable to open content: %s", uri);
      // MEDIA_ERROR_UNKNOWN is 1, so open failures surface as the generic client error message.
      listener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    Timber.v("onSurfaceChanged: %d", width, height);
    surfaceWidth = width;
    surfaceHeight = height;
    // A resized surface needs the transform recomputed from the new dimensions.
    if (metadata != null) {
      applyMetadata();
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    surfaceTexture = null;
    releasePlayer(true);
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    // no-op
  }

  /**
   * Applies the metadata rotation when the metadata reports portrait content whose dimensions
   * match the dimensions reported by the player; otherwise applies no rotation. Does nothing until
   * both the metadata and the player's video dimensions are known.
   */
  void applyMetadata() {
    VideoMetadata metadata = this.metadata;
    if (metadata == null) return;
    // A width of zero means the metadata or the player size is not known yet.
    if (metadata.width == 0 || videoWidth == 0) {
      return;
    }
    boolean rotated = isRotated(metadata);
    // Example: metadata 1920x1080 with rotation 90 counts as rotated; if the player also reports
    // 1920x1080, the 90 degree rotation is applied, otherwise 0.
    if (!rotated || metadata.width != videoWidth || metadata.height != videoHeight) {
      applyRotation(metadata, 0);
    } else
      applyRotation(metadata, metadata.rotation);
  }

  /** Sizes the view to the video if requested and transforms the content for the rotation. */
  void applyRotation(VideoMetadata metadata, int rotation) {
    if (sizeToVideo && metadata.width != 0) {
      // Example: surface width 1080 and metadata 1920x1080 give 1080 * 0.5625 = 607.5, so the
      // minimum height becomes 607.
      float height = surfaceWidth * ((float) metadata.height / metadata.width);
      setMinimumHeight((int) height);
      Timber.v("setMinHeight(%f)", height);
    }

    float sw = surfaceWidth, sh = surfaceHeight;
    float sx = sw / 2.0f, sy = sh / 2.0f;

    // Example: a 1080x1920 surface gives sx = 1 and sy = 0.5625, so the stretched square content
    // is drawn 1080 tall and appears square, centred vertically.
    if (rotation == 0 && metadata.width == metadata.height) {
      // Video is square but the TextureView is not.
      sx = sw > sh ? sh/sw : 1;
      sy = sw > sh ? 1 : sw/sh;
      Timber.v("applyRotation to square; sx=%f; sy=%f", sx, sy);
      Matrix matrix = new Matrix();
      matrix.postScale(sx, sy, sw / 2.0f, sh / 2.0f);
      setTransform(matrix);
      return;
    }

    boolean metaPort = isRotated(metadata);
    Timber.v("setRotation: %d (actual=%d); portrait? %s; meta=%dx%d; surf=%fx%f",
          rotation, metadata.rotation, metaPort, metadata.width, metadata.height, sw, sh);
    if (metaPort && rotation == 0) {
      // Metadata says portrait. 'Actual' says not rotated.
      if (sw > sh) {
        Timber.v("fix landscape");
        // Example: metadata 1920x1080 on a 1920x1080 surface gives scale = 1080 * (1080 / 1920) /
        // 1920, about 0.316, so content is 607.5 wide at full height, a 9:16 shape.
        float shortSide = metadata.width > metadata.height ? metadata.height : metadata.width;
        float longSide = metadata.width > metadata.height ? metadata.width : metadata.height;
        float scale = shortSide * (sh / longSide) / sw;
        float middle = sw / 2.0f;
        Matrix matrix = new Matrix();
        // Scale horizontally so the content keeps its aspect ratio at full height.
        matrix.postScale(scale, 1, middle, sy);
        setTransform(matrix);
      } else {
        // Leave the content untransformed.
        setTransform(null);
      }
      return;
    }
    Matrix matrix = new Matrix();
    if (metaPort) {
      // The pivot is the top-left corner for 270 degrees and the top-right corner for every other
      // rotation.
      float px = rotation == 270 ? 0 : sw;
      float py = 0;
      // postScale below receives sy2, metadata width over height, as the x factor and sx2, surface
      // width over height, as the y factor.
      float sx2 = sw / sh, sy2 = (float) metadata.width / metadata.height;
      Timber.v("sx=%f, sy=%f", sy2, sx2);
      // Scale and rotate around a corner.
      matrix.postScale(sy2, sx2, px, py);
      // Example: metadata 1920x1080, rotation 90, surface 1080x1920: sy2 = 1.777, so dy = 1920,
      // delta = 0, and the content is moved down 1920.
      matrix.postRotate(rotation, px, py);
      // Height of the rotated content and the space left over in the view.
      float dy = sy2 * sw, delta = sh - dy;
      // Move the rotated content back into the view and center it vertically.
      float yln = dy + (delta/2f);
      Timber.v("dy=%f; xln=%f", delta, yln);
      matrix.postTranslate(0, yln);
      if (sw > sh) {
        // Scale further by the ratio of metadata height to view height.
        float scale = metadata.height / sh;
        matrix.postScale(scale, scale, sx, sy);
      }
    } else if (sw < sh) {
      // No rotation to apply. Stretch vertically.
      matrix.postScale(1, (float) metadata.height / sh, sx, sy);
    }
    // For unrotated content in a view at least as wide as it is tall, this is the identity matrix,
    // clearing any earlier transform.
    setTransform(matrix);
  }

  static boolean isRotated(VideoMetadata metadata) {
    // Example: 1920x1080 at rotation 90 and 1080x1920 at rotation 0 are both portrait; 1920x1080
    // at rotation 0 is not.
    return (metadata.rotation % 180) != 0
        ? metadata.width > metadata.height
        : metadata.height > metadata.width;
  }

  void releasePlayer(boolean nullify) {
    if (player != null) {
      player.reset();
      player.release();
      player = null;
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
    // The mute button is hidden whenever no player exists.
    updateMuteButton();
  }

  void reportProgress(MediaPlayer player, boolean increment) {
    // The old count is captured before incrementing so that only the very first report passes
    // first = true; the count grows even with no listener.
    int currentCompletion = this.completionCount;
    this.completionCount++;
    PlaybackListener callback = this.listener;
    if (callback != null) {
      callback.onProgress(computePercent(player, increment), currentCompletion == 0);
    }
  }

  void onRenderStart() {
    // Removes the background once frames are drawn.
    setBackgroundDrawable(null);
    PlaybackListener callback = this.listener;
    if (callback != null) {
      callback.onFirstFrame();
    }
  }

  void reportError(CharSequence message) {
    PlaybackListener callback = this.listener;
    if (callback != null) {
      callback.onError(message);
    }
  }

  private void updateMuteButton() {
    ImageView view = this.muteButton;
    if (view == null) return;
    if (player == null) {
      view.setVisibility(GONE);
    } else {
      view.setVisibility(VISIBLE);
    }
  }

  static int computePercent(MediaPlayer player, boolean assumeMax) {
    int duration = player.getDuration(), percent;
    float position = player.getCurrentPosition();
    // position is a float, so the division is fractional; example: 1500 ms of 60000 ms gives 2.5,
    // rounded up to 3.
    percent = (int) Math.ceil(position / duration * 100);
    // With assumeMax, that 3 stays 3, while 2 or 98 and above becomes 100.
    if (assumeMax && (percent <= 2 || percent >= 98)) {
      // Near the start or the end counts as complete.
      percent = 100;
    }
    return percent;
  }

  /**
   * Listener for basic media player events.
   */
  public interface PlaybackListener {

    /**
     * Reports playback progress in percent; {@code first} is true for the first report.
     */
    void onProgress(int percent, boolean first);

    /**
     * Called for playback errors.
     */
    void onError(CharSequence message);

    /**
     * Called when playback starts or restarts.
     */
    void onFirstFrame();
  }

  private class PlayerListener implements MediaPlayer.OnCompletionListener,
      MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
      MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Kept per player so log lines name the video that failed.
     */
    private Uri uri;

    public PlayerListener(Uri uri) {
      this.uri = uri;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
      Timber.w("Error playing %s: %d/%d", uri, what, extra);
      // 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN; other codes are shown to the user with what and
      // extra.
      if (what == 1) {
        reportError(getContext().getString(R.string.error_generic_client));
      } else {
        reportError(getContext().getString(R.string.error_video_playback, what, extra));
      }
      // Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
      return true;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
      Timber.v("onPrepared");
      // When metadata failed, prepared stays false, so a later attach will not start playback
      // either.
      prepared = !metadataFailed;
      // When detached, prepared stays true and onAttachedToWindow starts playback later.
      if (metadataFailed || !attached) return;
      updateMuteButton();
      // The current player size is fed through the size callback so the transform is set before
      // the first frame.
      onVideoSizeChanged(player, player.getVideoWidth(), player.getVideoHeight());
      player.start();
      onRenderStart();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
      if (completionCount == 0) Timber.v("onCompletion");
      reportProgress(player, true);
      // Looping: each pass reports progress, seeks to the start, restarts and fires onFirstFrame
      // again.
      player.seekTo(0);
      player.start();
      onRenderStart();
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
      Timber.v("video size: %d x %d", width, height);
      videoWidth = width;
      videoHeight = height;
      // Apply the metadata rotation only when the player's dimensions match the metadata.
      final VideoMetadata metadata = VideoTextureView.this.metadata;
      // The metadata rotation is used only when it is positive and the player size equals the
      // metadata size; with no metadata nothing is applied here.
      if (metadata != null && width == metadata.width && height == metadata.height
          && metadata.rotation > 0) {
        applyRotation(metadata, metadata.rotation);
      } else if (metadata != null) {
        Timber.v("setRotation 0");
        applyRotation(metadata, 0);
      }
    }
  }

}
