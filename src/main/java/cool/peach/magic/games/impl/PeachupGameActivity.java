/*
 * Runs a one-touch scrolling game inside a custom View drawn frame by frame. The activity owns the
 * lifecycle: pausing on onPause or Back, showing instructions once through an injected preference,
 * showing the result dialog when the view is dead, and returning the best score as text when the
 * player is done. PeachupGameView holds all game state: state, frame clocks, peach bounds,
 * velocity, score and the pillar gaps. onDraw advances physics and collision through updateState
 * each frame while playing. Touch moves between states, and saved state is restored through the
 * generated Icepick class, with the gaps replayed from the saved seed.
 */
package cool.peach.magic.games.impl;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.CoreActivity;
import cool.peach.media.PrefValue;
import cool.peach.util.ViewUtils;

import app.state.StateSaver;

import java.util.Arrays;
import java.util.Random;
import timber.log.Timber;

public class PeachupGameActivity extends CoreActivity {

  /**
   * Set by the injector in onCreate; it must be set before onResume reads it.
   */
  PrefValue<Boolean> instructionsShown;

  /**
   * Background colours; reset picks one at random, and onScoreIncreased always animates to one
   * that differs from the current colour.
   */
  static final int[] palette = new int[] {
      Color.rgb(254, 79, 114),
      Color.rgb(255, 199, 183),
      Color.rgb(255, 228, 92),
      Color.rgb(203, 187, 252),
      Color.rgb(0, 209, 255),
      Color.rgb(51, 239, 181),
  };

  /**
   * Strings drawn as the player character. pickNewCharacter needs at least two distinct entries
   * here, or its loop would never end.
   */
  static final String[] characters = {
      "\uD83D\uDC7B", "\uD83D\uDC7D", "\uD83D\uDC7E", "\uD83D\uDC31", "\uD83D\uDC35", "\uD83D\uDC37", "\uD83D\uDC3B", "\uD83D\uDC3C", "\uD83D\uDC39",
      "\uD83D\uDC30", "\uD83D\uDC38", "\uD83D\uDC25", "\uD83D\uDC1D", "\uD83D\uDC1E",
  };

  private PeachupGameView gameView;
  /**
   * Posted through scheduleSubmit. It returns the best score as plain text in the activity result,
   * then finishes the activity.
   */
  private final Runnable submitAction = () -> {
    // The post is delayed, so the activity may already be gone by the time this runs.
    if (isDestroyed() || isFinishing() || gameView == null) {
      return;
    }
    try {
      int score = gameView.bestScore;
      String message = getResources().getQuantityString(R.plurals.magic_flappy_score,
          score, "\uD83D\uDC30", score);
      Intent data = new Intent();
      data.setType("text/plain");
      data.putExtra(Intent.EXTRA_TEXT, message);
      setResult(RESULT_OK, data);

      finish();
    } catch (Throwable e) {
      Timber.w(e, "Error submitting score");
    }
  };

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    App.getActivityComponent(this).injectPeachupGameActivity(this);
    ViewUtils.hideSystemUi(this);

    getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));

    gameView = new PeachupGameView(this);
    setContentView(gameView);
  }

  @Override protected void onResume() {
    super.onResume();

    // When a dead view is restored or the activity resumes after sharing, the result dialog is
    // shown again. This is needed because every dialog button dismisses the dialog.
    if (gameView.state == PeachupGameView.STATE_DEAD) {
      showResultDialog();

    } else if (!instructionsShown.get()) {
      // The flag is written before the dialog is shown, so the instructions appear at most once
      // even if the dialog is never acknowledged.
      instructionsShown.onNext(true);

      new AlertDialog.Builder(this).setMessage(getString(R.string.magic_flappy_instruct))
          .setPositiveButton(R.string.ok, null).show();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Only a running game is paused. The first tap after a pause then shifts the clocks in
    // onTouchEvent.
    if (gameView.state == PeachupGameView.STATE_PLAYING) {
      gameView.state = PeachupGameView.STATE_PAUSED;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Once the view is dead, onDraw stops posting animation frames.
    gameView.state = PeachupGameView.STATE_DEAD;
  }

  @Override public void onBackPressed() {
    // The game stays paused if the player cancels the dialog; a tap resumes it.
    if (gameView.state == PeachupGameView.STATE_PLAYING) {
      gameView.state = PeachupGameView.STATE_PAUSED;
    }

    new AlertDialog.Builder(this).setMessage(getString(R.string.magic_flappy_quit_confirm))
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.yes, this::onQuitConfirmed).show();
  }

  private void onQuitConfirmed(DialogInterface dialog, int which) {
    finish();
  }

  void showResultDialog() {
    TextView medalView = new TextView(this);
    medalView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    medalView.setTextSize(22 * getResources().getDisplayMetrics().density);
    medalView.setText(medalForScore(gameView.bestScore));

    // The dialog cannot be cancelled, so the player must pick done, share or play again. Share
    // leaves the state dead, so onResume brings the dialog back.
    new AlertDialog.Builder(this).setCustomTitle(medalView)
        .setMessage(getResources().getQuantityString(R.plurals.magic_flappy_result,
            gameView.bestScore, gameView.bestScore))
        .setCancelable(false).setNegativeButton(R.string.done, this::onDoneClicked)
        .setNeutralButton(R.string.share, this::onShareClicked)
        .setPositiveButton(R.string.play_again, this::onPlayAgainClicked)
        .show();
  }

  private void onDoneClicked(DialogInterface dialog, int which) {
    gameView.scheduleSubmit();
  }

  private void onShareClicked(DialogInterface dialog, int which) {
    gameView.share();
  }

  private void onPlayAgainClicked(DialogInterface dialog, int which) {
    gameView.reset();
  }

  /**
   * Uses uptime, which does not advance during deep sleep. All frame fields compare against this
   * clock.
   */
  static long frameTime() {
    return SystemClock.uptimeMillis();
  }

  /**
   * Tiers are checked from highest to lowest and the first match wins. For example, 25 skips the
   * 50 and 30 tiers and returns the 20 tier; 0 falls through to the last string.
   */
  static String medalForScore(int score) {
    if (score >= 50) {
      return "\uD83D\uDC51";
    } else if (score >= 30) {
      return "\uD83D\uDD25";
    } else if (score >= 20) {
      return "\uD83C\uDFC6";
    } else if (score >= 10) {
      return "\uD83D\uDC8E";
    } else if (score >= 7) {
      return "\uD83C\uDF82";
    } else if (score >= 5) {
      return "\uD83C\uDF88";
    } else if (score >= 3) {
      return "\uD83C\uDF1F";
    } else if (score >= 1) {
      return "\uD83C\uDF1F";
    } else {
      return "\uD83D\uDC30";
    }
  }

  /**
   * Game state and rendering. Its non-private fields are shared with the activity and with the
   * generated Icepick saver, which writes them directly.
   */
  class PeachupGameView extends View {

    static final int STATE_INIT = 0;
    static final int STATE_PAUSED = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_DEAD = 3;

    /**
     * Every length below is in pixels, scaled by the display density in the constructor.
     */
    private final float pillarWidth;
    private final float firstPillarX;
    private final float pillarSpacing;
    private final float gapHeight;
    private final float cornerRadius;
    private final float cornerRadiusY;
    private final float gravity;
    private final float maxFallSpeed;
    private final float maxRiseSpeed;
    private final float jumpImpulse;
    private final float scrollSpeed;
    private final float touchSlop;
    private final Paint scorePaint;
    private final Paint pillarPaint;
    private final Paint charPaint;
    final float scoreTextY;

    private final float gapPadding;
    private final float characterOffset;
    private final float textBaselineOffset;
    private final RectF pillarRect = new RectF();

    /**
     * Kept so that the gap sequence can be regenerated after restore. reset() replaces it along
     * with the generator's seed.
     */
    long randomSeed = System.currentTimeMillis();
    private final Random random = new Random(randomSeed);

    /**
     * Maps pillar index to the y of the top pillar's bottom edge. It is filled lazily by
     * pillarGapY and is not saved.
     */
    SparseIntArray gapOffsets = new SparseIntArray(20);

    int state = STATE_INIT;

    long pauseFrame;
    long startFrame;
    long lastFrame;
    int lastWidth;
    int lastHeight;

    String currentCharacter;
    RectF peachDimens;
    RectF peachBounds = null;

    float velocity = 0;
    float charScale = 1.0f;

    int score;
    int bestScore;
    int lastDrawnScore = -1;
    String pointsText;

    /**
     * The last 20 characters passed, newest at index 0. historicCenters holds the peach's past
     * centre y values, newest first, one per playing frame; only every fifth value is drawn.
     */
    String[] history = new String[20];
    float[] historicCenters = new float[5 * history.length];

    public PeachupGameView(PeachupGameActivity activity) {
      super(activity);
      setId(R.id.main);
      setSaveEnabled(true);

      float density = getResources().getDisplayMetrics().density;
      characterOffset = 10 * density;

      // The physics units are two-millisecond steps. onDraw integrates using frameDeltaMillis / 2,
      // so velocity is in pixels per 2 ms and gravity is added once per step.
      gravity = 0.0105f * density;
      maxFallSpeed = 1.22f * density;
      maxRiseSpeed = -1.29f * density;
      jumpImpulse = -1.41f * density;
      scrollSpeed = 0.17f * density;
      touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();

      charPaint = new Paint();
      charPaint.setTextSize(51 * density);
      charPaint.setAntiAlias(true);
      charPaint.setTextAlign(Paint.Align.CENTER);

      // The hit box is one "M" wide and one text size tall, centred on the origin. peachDimens
      // keeps this untranslated shape for resetBounds.
      float halfWidth = charPaint.measureText("M") / 2;
      float halfHeight = charPaint.getTextSize() / 2;
      peachBounds = new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight);
      peachDimens = new RectF(peachBounds);

      Paint.FontMetrics fm = charPaint.getFontMetrics();
      // Added to a centre y to give the baseline that vertically centres the glyph: half the font
      // height minus the descent.
      textBaselineOffset = (fm.descent - fm.ascent) / 2 - fm.descent;

      scorePaint = new Paint();
      scorePaint.setTextSize(22 * density);
      scorePaint.setTextAlign(Paint.Align.CENTER);
      scorePaint.setColor(0x80000000);
      scorePaint.setTypeface(Typeface.DEFAULT_BOLD);
      scoreTextY = scorePaint.getTextSize() * 3;

      pillarPaint = new Paint();
      pillarPaint.setColor(0x80000000);
      pillarWidth = 55 * density;
      cornerRadius = 4 * density;
      cornerRadiusY = cornerRadius;
      // At 0.17 density pixels per ms, the first pillar's left edge reaches x = 0 about 500 / 0.17
      // ≈ 2941 ms after play starts, whatever the density.
      firstPillarX = 500 * density;
      gapPadding = 165 * density;
      pillarSpacing = 187 * density;
      gapHeight = 130 * density;

      // reset() needs the paints, bounds and constants above, so it must run last.
      reset();
    }

    @Override protected void onRestoreInstanceState(Parcelable state) {
      Timber.v("Restore Peachups state %s", state);
      super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state));
      // shift the clocks by the time spent since the state was saved
      long delta = pauseFrame - lastFrame;
      startFrame += delta;
      lastFrame += delta;

      // reinitialize the gaps map
      random.setSeed(randomSeed);
      for (int i = 0; i < score; i++) {
        pillarGapY(i, lastHeight);
      }
    }

    @Override protected Parcelable onSaveInstanceState() {
      Timber.v("Save Peachups state");
      pauseFrame = frameTime();
      if (state == STATE_PLAYING) {
        state = STATE_PAUSED;
      }
      return StateSaver.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);

      // The loop continues only while the game is not dead; reset() posts a new frame to restart
      // it.
      if (state != STATE_DEAD) {
        // Ensure another frame will be drawn
        postInvalidateOnAnimation();
      }

      long frameDeltaMillis = 0;
      long currentFrame = 0;
      // While paused, time stands still: the delta stays 0 and pillars are placed at lastFrame. In
      // the init state lastFrame keeps updating, so the first playing frame has a small delta.
      if (state == STATE_PAUSED) {
        currentFrame = lastFrame;
      } else {
        currentFrame = frameTime();

        frameDeltaMillis = currentFrame - lastFrame;
        lastFrame = currentFrame;
        if (lastFrame == 0) {
          return;
        }
      }

      RectF peach = peachBounds;
      float viewWidth = getWidth();
      float viewHeight = getHeight();

      if (state == STATE_PLAYING) {

        // update the location of the peach
        int historyLen = historicCenters.length;
        // Shifts the 100 past centres right by one and drops the oldest before recording the
        // current one.
        System.arraycopy(historicCenters, 0, historicCenters, 1, historyLen - 1);
        historicCenters[0] = peach.centerY();

        // The division is integer division. With a 16 ms frame and a density of 2, 8 steps add
        // 0.021 × 8 = 0.168 to velocity, which is then clamped between the rise and fall limits.
        velocity += (gravity * (frameDeltaMillis / 2));
        if (velocity > maxFallSpeed) {
          velocity = maxFallSpeed;
        } else if (velocity < maxRiseSpeed) {
          velocity = maxRiseSpeed;
        }
        // The move is truncated to whole pixels. For example, 8 steps at a velocity of 0.5 move
        // the peach down 4 px.
        peach.offset(0, (int) (frameDeltaMillis / 2 * velocity));

        updateState(currentFrame, peach, viewHeight);
      }

      // draw the historic characters
      int previousScore = -1;
      // This covers paused, playing and dead, so passed characters and pillars remain visible
      // after death.
      if (state > 0) {
        float expect = (peach.centerX() - characterOffset);
        float pixelOffset = peach.width() * 0.65f;
        int histLen = history.length;
        // The cursor starts 21 spacings left so that the oldest entry lands 20 spacings left of
        // the peach and the newest lands one spacing left. Each entry uses the height the peach
        // had 5·k frames earlier.
        expect -= (histLen + 1) * pixelOffset;

        for (int i = 0; i < histLen; i++) {
          expect += pixelOffset;
          String character = history[histLen - 1 - i];
          if (character != null) {
            drawCharacter(canvas, character, expect, historicCenters[(histLen - 1 - i) * 5], 0.6f);
          }
        }

        // draw the current score
        previousScore = score;
        int oldDrawn = lastDrawnScore;
        int centerX = getWidth() / 2;
        if (state == STATE_PAUSED) {
          canvas.drawText(getString(R.string.magic_flappy_resume), centerX,
              scoreTextY, scorePaint);

        } else {
          String points = pointsText;
          // The plural string is rebuilt only when the score changes; lastDrawnScore of -1 forces
          // a rebuild after reset or restore.
          if (previousScore != oldDrawn) {
            points = getResources().getQuantityString(R.plurals.magic_flappy_points,
                previousScore, previousScore);
            pointsText = points;
            lastDrawnScore = previousScore;
          }
          canvas.drawText(points, centerX, scoreTextY, scorePaint);
        }

        // draw pillar pairs until one starts past the right edge
        int firstPillar = Math.max(0, previousScore - 2);
        for (int i = firstPillar; ; i++) {
          canvas.drawRoundRect(topPillarRect(currentFrame, i, viewHeight),
              cornerRadius, cornerRadiusY, pillarPaint);
          canvas.drawRoundRect(bottomPillarRect(currentFrame, i, viewHeight),
              cornerRadius, cornerRadiusY, pillarPaint);

          // pillarRect holds the bottom rectangle just drawn, which has the same x as the top one.
          // The first pillar beyond the right edge is drawn too, and then the loop stops.
          if (!(pillarRect.left <= viewWidth)) {
            break;
          }
        }

      } else if (state == STATE_INIT) {
        int centerX = getWidth() / 2;
        canvas.drawText(getString(R.string.magic_flappy_short_instruct), centerX,
            scoreTextY, scorePaint);
      }

      // The current character is drawn last, so it appears above the pillars and the trail.
      drawCharacter(canvas, currentCharacter, peach.centerX(), peach.centerY(), charScale);
    }

    private void drawCharacter(Canvas canvas, String character, float centerX, float centerY,
        float scale) {
      canvas.save();
      // The canvas is translated before scaling, so the scale animation shrinks the glyph around
      // its own centre.
      canvas.translate(centerX, centerY + textBaselineOffset);
      canvas.scale(scale, scale);
      canvas.drawText(character, 0, 0, charPaint);
      canvas.restore();
    }

    // target of the "charScale" animator
    public void setCharScale(float charScale) {
      this.charScale = charScale;
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
      // A jump happens on finger lift in any state. The added impulse is clamped to maxRiseSpeed
      // on the next playing frame.
      if (event.getActionMasked() == MotionEvent.ACTION_UP) {
        velocity += jumpImpulse;

        if (state == STATE_INIT) {
          state = STATE_PLAYING;
          startFrame = frameTime();

        } else if (state == STATE_PAUSED) {
          state = STATE_PLAYING;
          long currentFrame = frameTime();
          // Both clocks move forward by the paused time, so pillarX gives the same positions as
          // before the pause.
          long delta = currentFrame - lastFrame;
          startFrame += delta;
          lastFrame += delta;
        }
      }
      return true;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // The peach is re-centred only before play starts, so a layout pass during a game does not
      // move it. The recorded size is also used to replay gaps on restore.
      if (state != STATE_INIT) {
        return;
      }

      int width = getMeasuredWidth();
      int height = getMeasuredHeight();

      if (!(width > 0 && height > 0)) {
        return;
      }

      if (width != lastWidth || height != lastHeight) {
        lastWidth = width;
        lastHeight = height;
        resetBounds();
      }
    }

    private void resetBounds() {
      peachBounds.set(peachDimens);
      // Centres the box, then moves it one box width left and a third of the view height down.
      peachBounds.offsetTo(lastWidth / 2 - peachBounds.width() / 2,
          lastHeight / 2 - peachBounds.height() / 2);
      peachBounds.offset(-peachBounds.width(), lastHeight / 3);

      Timber.v("resetBounds(%d, %d) -> %s", lastWidth, lastHeight,
          peachBounds);
    }

    void updateState(long frameMillis, RectF peach, float viewHeight) {

      // if we are touching the ground, then we are dead
      if (peach.bottom >= viewHeight) {
        gameOver();
        return;
      }

      // Only the next unpassed pillar, index score, is checked. At most one point is scored per
      // frame.
      int pillar = score;

      // if we hit the top pillar, then we are dead
      RectF topRect = topPillarRect(frameMillis, pillar, viewHeight);
      topRect.top = -Float.MAX_VALUE; // avoid top-of-screen collisions
      if (collidesWith(peach, topRect)) {
        gameOver();
        return;
      }

      // if we hit the bottom pillar, then we are dead
      RectF pillarRect2 = bottomPillarRect(frameMillis, pillar, viewHeight);
      if (collidesWith(peach, pillarRect2)) {
        gameOver();
        return;
      }

      // check if the player has now passed the next pillar
      boolean newPillar = pillarRect2.right < peach.left;
      if (newPillar) {
        pillar++;
        onScoreIncreased(pillar);
      }
    }

    /**
     * Tests a circle of radius width/2 at the peach's centre against the rectangle.
     */
    boolean collidesWith(RectF peach, RectF pillarRect) {
      if (!RectF.intersects(peach, pillarRect)) {
        return false; // clear case - they don't intersect
      }

      // player is beside the pillar - we fudge so they can jump over or under without dying
      if (peach.centerX() > pillarRect.right - touchSlop) {
        return false;
      }

      float selfRadius = peach.width() / 2;

      float link = Math.abs(peach.centerX() - pillarRect.centerX());
      float ly = Math.abs(peach.centerY() - pillarRect.centerY());

      // offset by the half width/height of the pillar, from its centre
      float halfWidth = pillarRect.width() / 2 + 0;
      float halfHeight = pillarRect.height() / 2 + 0;
      // relX and relY are the distances from the rectangle's edges, negative when inside that
      // span.
      float relX = link - halfWidth;
      float relY = ly - halfHeight;

      // check for lack of intersection
      if (relX > selfRadius) {
        return false;
      } else if (relY > selfRadius) {
        return false;
      }

      // check common intersection cases
      if (link <= halfWidth) {
        return true;
      } else if (ly <= halfHeight) {
        return true;
      }

      // check hypotenuse
      float distance = relX * relX + relY * relY;
      return distance <= selfRadius * selfRadius;
    }

    void reset() {
      pickNewCharacter();
      // Cleared so the new run draws fresh gaps. The generator is reseeded so restore can replay them.
      gapOffsets.clear();
      randomSeed = System.currentTimeMillis();
      random.setSeed(randomSeed);

      score = 0;
      velocity = 0;
      state = STATE_INIT;
      lastFrame = 0;
      startFrame = 0;
      lastDrawnScore = -1;
      pointsText = null;
      charScale = 1;

      Arrays.fill(historicCenters, 0);
      Arrays.fill(history, null);

      resetBounds();
      // Each run starts on a random palette colour. onScoreIncreased later reads it back as a
      // ColorDrawable.
      int which = palette[(int) (Math.random() * palette.length)];
      setBackgroundColor(which);
      postInvalidateOnAnimation();
    }

    private void pickNewCharacter() {
      String last = currentCharacter;
      String char1;
      do {
        // Repeats until the pick differs from the previous character.
        char1 = characters[(int) (Math.random() * characters.length)];
      } while (char1.equals(last));
      currentCharacter = char1;
    }

    void onScoreIncreased(int score) {
      this.score = score;
      bestScore = Math.max(score, bestScore);
      System.arraycopy(history, 0, history, 1, history.length - 1);
      history[0] = currentCharacter;
      pickNewCharacter();

      // Assumes the background is the ColorDrawable set by setBackgroundColor in reset().
      int which = ((ColorDrawable) getBackground()).getColor();
      int next;
      do {
        next = palette[(int) (Math.random() * palette.length)];
      } while (next == which);
      // Animates by name through setBackgroundColor; ArgbEvaluator blends the colour channels
      // instead of the raw integers.
      ObjectAnimator anim = ObjectAnimator.ofInt(this, "backgroundColor", which, next);
      anim.setEvaluator(new ArgbEvaluator());
      anim.setDuration(170);
      anim.start();

      // Animates by name through setCharScale, briefly popping in the new character.
      ObjectAnimator.ofFloat(this, "charScale", 0.25f, 1).setDuration(70).start();
    }

    void gameOver() {
      state = STATE_DEAD;
      float dist = 10 * getResources().getDisplayMetrics().density;
      // Shakes vertically for 75 ms; with 2 repeats in reverse mode, it plays three passes in
      // total.
      ObjectAnimator shake = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y,
          -dist, dist, 0.0f).setDuration(75);
      shake.setRepeatCount(2);
      shake.setRepeatMode(ObjectAnimator.REVERSE);
      shake.start();
      showResultDialog();
    }

    void share() {
      ShareCompat.IntentBuilder.from(PeachupGameActivity.this)
          .setType("text/plain")
          .setText((CharSequence) getResources().getQuantityString(R.plurals.magic_flappy_share, bestScore,
              "\uD83D\uDC30", bestScore)).startChooser();
    }

    void scheduleSubmit() {
      postDelayed(submitAction, 150L);
    }

    RectF topPillarRect(long currentFrame, int pillar, float viewHeight) {
      float pillarX = pillarX(currentFrame, pillar);
      float gapHeight = pillarGapY(pillar, viewHeight);

      // Coordinates are truncated to whole pixels. The top edge sits one corner radius above the
      // view, so only the lower corners are visibly rounded.
      pillarRect.set((int) pillarX, -cornerRadiusY, (int) (pillarX + pillarWidth),
          (int) (gapHeight));
      return pillarRect;
    }

    RectF bottomPillarRect(long currentFrameMillis, int pillar, float viewHeight) {
      float pillarX = pillarX(currentFrameMillis, pillar);
      float gapHeight = pillarGapY(pillar, viewHeight);

      // The opening between the pillars is gapPadding tall. The bottom extends one corner radius
      // past the view, hiding its lower rounding.
      pillarRect.set((int) pillarX, (int) (gapHeight + gapPadding),
          (int) (pillarX + pillarWidth), (int) viewHeight + cornerRadiusY);
      return pillarRect;
    }

    float pillarX(long currentFrameMillis, int pillar) {
      // For example, at density 1, pillar 2 starts at 500 + 2 × 242 = 984; after 1000 ms it is at
      // 984 − 170 = 814.
      int currentFrame = (int) (currentFrameMillis - startFrame);
      return firstPillarX + pillar * (pillarWidth + pillarSpacing)
          - currentFrame * scrollSpeed;
    }

    float pillarGapY(int pillar, float viewHeight) {
      // -1 marks an entry that has not been generated yet.
      int existing = gapOffsets.get(pillar, -1);
      if (existing != -1) {
        return existing;
      }

      // The gap falls in [gapPadding/2, viewHeight − 1.5·gapPadding). For example, with a height
      // of 800 at density 1 and a random value of 0.5: 165 + 235 − 82.5 = 317.5, which becomes
      // 317.
      int gap = (int) (gapPadding + random.nextFloat() * (viewHeight - gapPadding * 2)
          - gapPadding / 2);

      gapOffsets.put(pillar, gap);
      return gap;
    }
  }
}
