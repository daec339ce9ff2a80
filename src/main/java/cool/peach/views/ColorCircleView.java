/*
 * Draws a filled anti-aliased circle whose radius comes from its laid-out width. When the view is
 * selected, it first draws two larger concentric circles behind it: an outer one in the swatch
 * color and an inner light-gray one, which leaves a ring of the swatch color. The color is stored
 * both in the field and on the paint, so the paint can be reset after the gray ring is drawn.
 */
package cool.peach.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class ColorCircleView extends View {

  int color;

  Paint paint;

  RectF bounds = new RectF();

  public ColorCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setWillNotDraw(false);

    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    // Paint stays black until setColor is called.
    paint.setColor(0xFF000000);
  }

  public ColorCircleView(Context context) {
    this(context, null);
  }

  public ColorCircleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setColor(int color) {
    this.color = color;
    paint.setColor(color);
  }

  @Override protected void onDraw(Canvas canvas) {
    float radius = bounds.width() / 2;
    // Width 40 gives radius 20 and rings of 24 and 28, wider than the view. Circles are centered
    // on the view's own bounds.
    float selectionRingRadius = radius * 1.2f;
    float selectedRingRadius = radius * 1.4f;
    if (isSelected()) {
      canvas.drawCircle(bounds.centerX(), bounds.centerY(), selectedRingRadius, paint);
      paint.setColor(0xFFF2F2F2);
      canvas.drawCircle(bounds.centerX(), bounds.centerY(), selectionRingRadius, paint);
      // Resets the paint to the swatch color; otherwise the main circle and every later draw would
      // come out gray.
      paint.setColor(color);
    }
    canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, paint);
  }

  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Stores the size in the view's own coordinates (origin 0,0), because the canvas in onDraw is
    // local to this view.
    bounds.set(0, 0, right - left, bottom - top);
  }
}
