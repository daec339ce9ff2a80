/*
 * Lays out 24 color swatches as 6 rows of 4 and publishes the selected swatch's color through a
 * BehaviorSubject, which replays the latest value to each new subscriber. A click on a swatch goes
 * through selectSwatch, which moves the selected flag from the old swatch to the new one, emits
 * its color and redraws. selectSwatch acts only while this view is clickable, and it clears that
 * flag as its first step. The constructor sets the flag before selecting the first swatch.
 */
package cool.peach.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ColorPickerView extends ViewGroup {

  /**
   * Indexed as row * 4 + column, so entry 5 is row 1, column 1; the grid loops and onLayout use
   * the same formula.
   */
  int[] PALETTE = new int[] { 0xFF000000, 0xFFFFFFFF, 0xFF97918B, 0xFFB5B5B5, 0xFF9870FC, 0xFF7129FC, 0xFF2ED8FF,
      0xFF00AFDB, 0xFF0077FF, 0xFF0955A8, 0xFF01774D, 0xFF00AF74, 0xFF38E57E, 0xFFAF6649, 0xFFE8A781, 0xFFFFD7B0,
      0xFFFFEB99, 0xFFFFDA56, 0xFFFFB237, 0xFFFF6A19, 0xFFFFA5CD, 0xFFFF4095, 0xFFFF0047, 0xFFCE2454 };

  ArrayList<ColorCircleView> swatches = new ArrayList<>();

  /**
   * Null in the layout editor, so there getSelectionObservable returns null and emission is
   * skipped.
   */
  private final BehaviorSubject<Integer> selectionSubject;

  ColorCircleView selectedSwatch;

  public ColorPickerView(Context context) {
    this(context, null);
  }

  public ColorPickerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);
    if (!isInEditMode()) {
      selectionSubject = BehaviorSubject.create();
    } else {
      selectionSubject = null;
    }
    // x is the row (0–5) and y is the column (0–3), so the swatches list follows palette order.
    for (int x = 0; x < 6; x++) {
      for (int y = 0; y < 4; y++) {
        ColorCircleView view = new ColorCircleView(context);
        view.setColor(PALETTE[x * 4 + y]);
        swatches.add(view);
        view.setOnClickListener(this::onSwatchClicked);
        addView(view);
      }
    }
    setClickable(true);

    // Runs after setClickable(true) so the guard in selectSwatch passes; the first palette color
    // becomes the initial selection and the first emitted value.
    selectSwatch(swatches.get(0));
  }

  private void onSwatchClicked(View view) {
    selectSwatch((ColorCircleView) view);
  }

  public Observable<Integer> getSelectionObservable() {
    return selectionSubject;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Uses the same light gray as the selection ring, so the inner ring blends into the
    // background.
    canvas.drawColor(0xFFF2F2F2);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      child.draw(canvas);
    }
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // The width is split into 9 units: 4 swatches alternating with 5 gaps. The 6 rows and 5 gaps
    // need 11 units of height, and vSpace centers them. For example, width 900 and height 1400
    // give swatchSize 100 and vSpace 150. If the height is under 11 units, vSpace is negative.
    int swatchSize = (right - left) / 9;
    int vSpace = (bottom - top - (swatchSize) * 11) / 2;
    for (int x = 0; x < 6; x++) {
      for (int y = 0; y < 4; y++) {
        // Column y starts at swatchSize * (1 + 2y). With size 100, column 3 spans 700–800 and
        // leaves a one-unit margin on the right.
        int swatchLeft = swatchSize + y * swatchSize * 2;
        int swatchTop = vSpace + x * swatchSize * 2;
        ColorCircleView view = swatches.get(x * 4 + y);
        view.layout(swatchLeft, swatchTop, swatchLeft + swatchSize, swatchTop + swatchSize);
      }
    }
  }

  public void selectSwatch(ColorCircleView swatch) {
    // Clears clickable before changing anything; while it is false, calls do nothing.
    if (isClickable()) {
      setClickable(false);
      if (selectedSwatch != null) {
        selectedSwatch.setSelected(false);
      }
      selectedSwatch = swatch;
      if (selectedSwatch != null) {
        selectedSwatch.setSelected(true);
        if (selectionSubject != null) {
          // Emits the raw ARGB int of the swatch.
          selectionSubject.onNext(selectedSwatch.color);
        }
      }
      invalidate();
    }
  }
}
