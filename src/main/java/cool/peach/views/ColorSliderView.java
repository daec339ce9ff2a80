/*
 * Horizontal hue slider that draws a rounded bar filled with a full-spectrum gradient, plus a
 * circular selector filled with the colour under it. Touch moves the selector, recomputes the
 * colour and pushes it to a BehaviorSubject, so a new subscriber gets the latest colour at once.
 * onMeasure sizes the bar and rebuilds the gradient shader when the size changes. The first time a
 * width is known, it also places the selector at a random spot. Saturation and value start at 1,
 * and touch only changes the hue.
 */
package cool.peach.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ColorSliderView extends View {
    private final Paint gradientPaint;
    /**
     * Thirteen stops: hues 0 to 330 in 30-degree steps, then hue 0 repeated, so the gradient wraps
     * back to red at the end.
     */
    private final int[] gradientColors;
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final float selectorRadius;

    RectF colorRect = new RectF();

    /**
     * Null in the layout editor, so each onNext is guarded and getColorSubject returns null there.
     */
    private final BehaviorSubject<Integer> colorSubject;
    private boolean showSelector = true;
    /**
     * Reused HSV buffer; saturation and value start at 1, but setColor overwrites all three parts
     * with the given colour's values.
     */
    private final float[] hsv;

    /**
     * Selector centre x in view pixels; it stays -1 until the first measure with a positive width
     * picks a random spot.
     */
    float selectorPosition = -1;
    /**
     * Content width (without horizontal padding) and full height from the last measure; touches
     * are clamped to the width, and a change in either rebuilds the shader.
     */
    private int lastWidth;
    private int lastHeight;

    public ColorSliderView(Context context) {
        this(context, null);
    }

    public ColorSliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            colorSubject = BehaviorSubject.create();
        } else {
            colorSubject = null;
        }

        int[] colors = new int[12 + 1];
        hsv = new float[3];
        hsv[1] = 1;
        hsv[2] = 1;
        for (int i = 0, l = 12; i < l; i++) {
            hsv[0] = i * 30;
            colors[i] = Color.HSVToColor(hsv);
        }
        colors[colors.length - 1] = colors[0];
        gradientColors = colors;

        gradientPaint = new Paint();
        gradientPaint.setDither(true);

        float strokeWidth = context.getResources().getDisplayMetrics().density * 4;

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStrokeWidth(strokeWidth);

        selectorRadius = getResources().getDisplayMetrics().density * 16.5f;
    }

    public Observable<Integer> getColorSubject() {
        return colorSubject;
    }

    public int getCurrentColor() {
        return fillPaint.getColor();
    }

    public float getSelectorPosition() {
        return selectorPosition;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before the first measure the rect is empty, so the view draws plain black.
        if (colorRect.width() <= 0 || colorRect.height() <= 0) {
            canvas.drawColor(Color.BLACK);
            return;
        }

        // A radius of half the bar height gives fully rounded ends.
        float radius = colorRect.height() / 2;
        canvas.drawRoundRect(colorRect, radius, radius, gradientPaint);
        if (showSelector) {
            radius = this.selectorRadius;
            // The fill circle shrinks by 0.7 stroke widths and the ring by 0.5, so the ring's
            // outer edge lies at selectorRadius and covers the fill edge. Example: density 2 gives
            // radius 33 and stroke 8, so the fill radius is 27.4 and the ring is centred at 29,
            // spanning 25 to 33.
            canvas.drawCircle(selectorPosition, colorRect.centerY(), radius - strokePaint.getStrokeWidth() * 0.7f, fillPaint);
            canvas.drawCircle(selectorPosition, colorRect.centerY(), radius - strokePaint.getStrokeWidth() * 0.5f, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every action except up, including down, move and cancel, moves the selector. Returning
        // true keeps the rest of the gesture coming to this view.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            float padding = colorRect.height() * 1.1f;
            // Clamp x so the selector stays at least 1.1 bar heights from either end of lastWidth.
            // Example: a bar 40 high and width 600 give a range of 44 to 556.
            float x = Math.min(lastWidth - padding, Math.max(padding, event.getX()));
            if (x != selectorPosition) {
                selectorPosition = x;
                updateColor();
                invalidate();
            }
        }
        return true;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int left = getPaddingLeft();
        int width = getMeasuredWidth() - left - getPaddingRight();
        int height = getMeasuredHeight();
        // The bar is 20 dp tall, and the inner padding is a third of that on each side.
        int rectSize = (int) (getResources().getDisplayMetrics().density * 20);

        int innerPadding = rectSize / 3;
        // Centres the bar in the measured height, offset by the top padding. Example: height 100
        // at density 2 gives rectSize 40 and top 30 plus the top padding.
        int colorTop = (height / 2) - (rectSize / 2) + getPaddingTop();
        int colorLeft = left + innerPadding;

        colorRect.set(colorLeft, colorTop, colorLeft + width - innerPadding - innerPadding, colorTop + rectSize);
        // Only the first measure with a positive width picks a random position, and updateColor
        // then emits that colour.
        if (width > 0 && selectorPosition < 0) {
            selectorPosition = (float) (Math.random() * width);
            updateColor();
        }

        if (lastWidth != width || lastHeight != height) {
            lastWidth = width;
            lastHeight = height;
            // The shader runs from the left padding to the bar's right edge, and CLAMP repeats the
            // edge colours outside that range.
            Shader shader = new LinearGradient(getPaddingLeft(), 0, colorRect.right, 0, gradientColors, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(shader);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return app.state.StateSaver.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(app.state.StateSaver.restoreInstanceState(this, state));
    }

    private void updateColor() {
        // Maps the selector x to a hue by its fraction of the bar width, clamped to 0..1. Example:
        // padding 0, bar width 300 and selector 150 give 0.5 and hue 180.
        float length = (selectorPosition - getPaddingLeft());
        float percentage = Math.max(0, Math.min(1, length / colorRect.width()));
        hsv[0] = percentage * 360;
        int color = Color.HSVToColor(hsv);
        fillPaint.setColor(color);
        if (colorSubject != null) {
            colorSubject.onNext(color);
        }
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        // Inverse of updateColor. Before the first measure the bar width is 0, so the selector
        // lands at the left padding. That value is not negative, so the first measure keeps it
        // instead of randomizing.
        selectorPosition = hsv[0] / 360 * colorRect.width() + getPaddingLeft();
        fillPaint.setColor(color);
        if (colorSubject != null) {
            colorSubject.onNext(color);
        }
        invalidate();
    }

    public void randomize() {
        // A random x across the last content width, without the clamping that touches get, so the
        // selector can land at either end.
        selectorPosition = (float) (Math.random() * lastWidth);
        updateColor();
        invalidate();
    }
}
