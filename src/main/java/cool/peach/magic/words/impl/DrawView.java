/*
 * Finger-drawing canvas with an overlay of tool buttons and a slide-up color panel. Touch events
 * build a smoothed Path. The stroke in progress is drawn into strokeBitmap, finished strokes go
 * into a history deque of at most ten, and a stroke pushed out of that deque is painted into
 * layerBitmap for good. After each consumed event redrawStrokes composites layerBitmap, the
 * history paths and strokeBitmap into canvasBitmap, which onDraw copies to the screen. The bitmaps
 * are created on the first touch, so the code checks firstTouch or null before using them.
 * captureCrop cuts canvasBitmap down to the union of stroke bounds for saving.
 */
package cool.peach.magic.words.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.views.ColorPickerView;

import java.util.concurrent.LinkedBlockingDeque;
import rx.subscriptions.CompositeSubscription;

public class DrawView extends ViewGroup {
    /**
     * This is the brush for the live stroke; each finished stroke keeps its own copy, so a later
     * color change affects only new strokes.
     */
    private Paint paint = new Paint();
    private Path currentPath = new Path();
    /**
     * Holds the previous touch sample, which serves as the control point of the next quadratic
     * segment.
     */
    private PointF lastPoint;
    private PointF previousMidPoint;

    // Canvases
    private Bitmap layerBitmap;
    private Bitmap strokeBitmap;
    /**
     * cropBitmap is set only by captureCrop and read by DrawActivity when saving; canvasBitmap is
     * the composite that onDraw shows.
     */
    public  Bitmap cropBitmap;
    public  Bitmap canvasBitmap;
    private Canvas strokeCanvas;
    private Canvas layerCanvas;
    private Canvas canvas;

    // Stroke history
    private LinkedBlockingDeque<ShoutStroke> strokeHistory;
    /**
     * Stays true from attach until the first touch event, which allocates the bitmaps at the
     * view's current size.
     */
    private boolean firstTouch;
    ColorPickerView colorPickerPanel;
    /**
     * Lets show and hide ignore repeated calls; DrawActivity reads it to decide what back does.
     */
    boolean colorPanelOpen;
    private float moveThreshold;

    // Dirty rects
    private RectF dirtyRect;
    private RectF strokeRect;
    private RectF historyRect;

    // UI overlay
    @Bind(R.id.save)         ImageView save;
    @Bind(R.id.undo)         ImageView undo;
    @Bind(R.id.cancel)       ImageView cancel;
    @Bind(R.id.color_picker) ImageView colorPicker;
    @Bind(R.id.color_picker_dot) ImageView colorPickerDot;

    int backgroundColor = Color.WHITE;
    int paintColor      = Color.BLACK;

    int pickerState     = 0;

    CompositeSubscription subscriptions = new CompositeSubscription();

    /* Construct new draw view. */
    public DrawView(Context context) { this(context, null); }

    public DrawView(Context context, AttributeSet attrs)               { this(context, attrs, 0); }

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default; this enables it so canvasBitmap is painted.
        setWillNotDraw(false);
    }

    /* Reset the view. */
    public void reset() {
        // Each rect starts inverted (left and top at Float.MAX_VALUE, right and bottom at 0), so
        // the first expand or union takes the other operand's coordinates.
        dirtyRect   = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0.f, 0.f);
        strokeRect  = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0.f, 0.f);
        historyRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0.f, 0.f);
        if (strokeHistory != null) {
            strokeHistory.clear();
        }
        // Before the first touch the bitmaps don't exist, so erasing is skipped.
        if (!firstTouch) {
            strokeBitmap.eraseColor(Color.TRANSPARENT);
            layerBitmap.eraseColor(Color.TRANSPARENT);
            canvasBitmap.eraseColor(Color.TRANSPARENT);
        }
    }

    /**
     * Leaves the view without paint, path, bitmaps or history, so DrawActivity calls it only just
     * before finish; the null checks let it run even if no touch ever happened.
     */
    public void recycleBitmaps() {
        paint       = null;
        currentPath = null;
        if (canvasBitmap != null) {
            canvasBitmap.recycle();
        }
        canvasBitmap    = null;
        if (cropBitmap != null) {
            cropBitmap.recycle();
        }
        cropBitmap   = null;
        if (strokeBitmap != null) {
            strokeBitmap.recycle();
        }
        strokeBitmap = null;
        if (layerBitmap != null) {
            layerBitmap.recycle();
        }
        layerBitmap = null;
        strokeCanvas = null;
        canvas = null;
        layerCanvas = null;
        if (strokeHistory != null) {
            strokeHistory.clear();
        }
        strokeHistory = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The overlay buttons come from the inflated layout, so binding waits until inflation has
        // added them as children.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The paint takes its color from paintColor, so a color chosen earlier is kept when the
        // view is attached again.
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8);
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        firstTouch    = true;
        // A capacity of 10 bounds the undo depth: offerLast fails on the eleventh stroke, which
        // then pushes the oldest one into layerBitmap.
        strokeHistory = new LinkedBlockingDeque<>(10);
        moveThreshold = 150;

        // firstTouch was just set to true, so reset only restarts the rects and history here and
        // leaves the bitmaps alone.
        reset();

        pickerState = -1;
        // Save and undo stay hidden until setToolsFaded(false) first runs at the end of a stroke.
        save.setVisibility(GONE);
        undo.setVisibility(GONE);

        // The panel is created once and reused across attach cycles.
        if (colorPickerPanel == null) {
            colorPickerPanel = new ColorPickerView(getContext());
            colorPickerPanel.setTranslationY(colorPickerPanel.getHeight());
        }
        // The color stream is subscribed only outside the layout editor; onDetachedFromWindow
        // clears it, so each attach adds one subscription.
        if (!isInEditMode()) {
            subscriptions.add(
                    colorPickerPanel.getSelectionObservable().subscribe(this::onColorChosen)
            );
        }
    }

    /**
     * A chosen color applies to the next stroke and closes the panel if it is open.
     */
    private void onColorChosen(Integer color) {
        setPaintColor(color);
        if (colorPanelOpen) {
            hideColorPicker();
        }
    }

    /**
     * Adds the panel as a child, places it just below this view's bottom edge and slides it up to
     * translation 0.
     */
    public void showColorPicker() {
        if (colorPanelOpen) return;
        colorPanelOpen = true;
        colorPickerPanel.setClickable(true);
        addView(colorPickerPanel);
        colorPickerPanel.setTranslationY(getHeight());
        colorPickerPanel.animate().translationY(0).setInterpolator(new LinearOutSlowInInterpolator());
    }

    /**
     * Clears the flag at once, then after a 250 ms delay slides the panel down by its own height
     * and removes it when the slide ends, so it remains a child during the animation.
     */
    public void hideColorPicker() {
        if (!colorPanelOpen) return;
        colorPanelOpen = false;
        colorPickerPanel.animate()
                .setStartDelay(250).translationY(colorPickerPanel.getHeight())
                .setInterpolator(new LinearOutSlowInInterpolator())
                .withEndAction(this::removeColorPanel);
    }

    private void removeColorPanel() {
        colorPickerPanel.setClickable(true);
        removeView(colorPickerPanel);
    }

    /**
     * Updates the shared paint and tints the dot on the picker button; strokes already in history
     * keep their own Paint copies.
     */
    private void setPaintColor(Integer color) {
        paintColor = color;
        paint.setColor(paintColor);
        colorPickerDot.setColorFilter(paintColor);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear, unlike unsubscribe, keeps the composite usable, so the next attach can add a
        // fresh subscription.
        subscriptions.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first touch creates canvasBitmap, leaving only the view's
        // background.
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0.0f, 0.0f, paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Converts the bounds to local coordinates, so r and b become width and height. With a
        // width of 1080 and a 100-pixel save button, save sits at 490..590 along the bottom;
        // cancel goes top-left, undo top-right, the picker and its dot stack bottom-left, and the
        // panel fills the view only while open.
        r = r - l; b = b - t; l = 0; t = 0;
        cancel.layout(l, t, l + cancel.getMeasuredWidth(), t + cancel.getMeasuredHeight());
        undo.layout(r - undo.getMeasuredWidth(), t, r, t + undo.getMeasuredHeight());
        save.layout(r / 2 - save.getMeasuredWidth() / 2, b - save.getMeasuredHeight(), r / 2 + save.getMeasuredWidth() / 2, b);
        colorPicker.layout(l, b - colorPicker.getMeasuredHeight(), l + colorPicker.getMeasuredWidth(), b);
        colorPickerDot.layout(l, b - colorPickerDot.getMeasuredHeight(), l + colorPickerDot.getMeasuredWidth(), b);
        if (colorPanelOpen) {
            colorPickerPanel.layout(l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int wms, int hms) {
        int wMode          = MeasureSpec.getMode(wms);
        int wSize          = MeasureSpec.getSize(wms);
        int hMode          = MeasureSpec.getMode(hms);
        int hSize          = MeasureSpec.getSize(hms);
        // With an UNSPECIFIED spec the parent's measured size is used instead, which relies on the
        // parent being measured already.
        int width          = (wMode == MeasureSpec.UNSPECIFIED) ? ((View)getParent()).getMeasuredWidth() : wSize;
        int height         = (hMode == MeasureSpec.UNSPECIFIED) ? ((View)getParent()).getMeasuredHeight() : hSize;
        // An unspecified child spec lets each overlay button measure at its natural size.
        int childSpec      = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        save .measure(childSpec, childSpec);
        undo .measure(childSpec, childSpec);
        cancel.measure(childSpec, childSpec);
        colorPicker.measure(childSpec, childSpec);
        colorPickerDot.measure(childSpec, childSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The bitmaps are sized from the view's width and height at the first touch and are not
        // recreated on later size changes.
        if (firstTouch) {
            firstTouch     = false;
            strokeBitmap   = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            // layerCanvas draws into strokeBitmap (the stroke in progress), while strokeCanvas
            // draws into layerBitmap (strokes pushed out of history).
            layerCanvas    = new Canvas(strokeBitmap);
            layerBitmap    = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            strokeCanvas   = new Canvas(layerBitmap);
            canvasBitmap   = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvas         = new Canvas(canvasBitmap);
        }

        float x        = event.getX();
        float y        = event.getY();
        float pressure = event.getPressure();
        PointF pt      = new PointF(x, y);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Clears the in-progress layer and starts a new path at the touch point;
                // strokeRect restarts inverted, so a down at (100,200) sets it to
                // (100,200,100,200).
                strokeBitmap.eraseColor(Color.TRANSPARENT);
                lastPoint           = pt;
                previousMidPoint    = pt;
                currentPath.moveTo(lastPoint.x, lastPoint.y);
                layerCanvas.drawPath(currentPath, paint);
                strokeRect = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, 0.f, 0.f);
                strokeRect = expandRectToPoint(strokeRect, pt);

                setToolsFaded(true);

                // Returning true claims the gesture so MOVE and UP follow; DOWN returns before
                // redrawStrokes, so nothing is composited until the first move.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // midPoint holds half the movement and curPt is the point halfway between samples.
                // With last (0,0) and new (10,20), the path curves to (5,10) using (0,0) as the
                // control point, which rounds off corners between samples.
                PointF midPoint = new PointF((pt.x - lastPoint.x) / 2.f, (pt.y - lastPoint.y) / 2.f);
                PointF curPt    = new PointF(lastPoint.x + midPoint.x, lastPoint.y + midPoint.y);

                currentPath.quadTo(lastPoint.x, lastPoint.y, curPt.x, curPt.y);
                // The full path is drawn again on each move; segments already there are drawn over
                // in place.
                layerCanvas.drawPath(currentPath, paint);

                lastPoint        = pt;
                previousMidPoint = curPt;
                strokeRect       = expandRectToPoint(strokeRect, pt);

                break;
            }
            case MotionEvent.ACTION_UP: {
                // Grows the bounds by 20 pixels on each side to cover stroke width and round caps,
                // so points spanning (100,200) to (300,250) give (80,180) to (320,270) before
                // clamping.
                strokeRect.inset(-20, -20);
                strokeRect = clampRect(strokeRect);
                // Path and Paint are copied because currentPath is reset below and paint may
                // change color for later strokes.
                ShoutStroke stroke = new ShoutStroke(new Path(currentPath), new Paint(paint), strokeRect);
                // With ten strokes already stored, the oldest is painted into layerBitmap and its
                // bounds are folded into historyRect, so it can no longer be undone but still
                // counts toward the crop.
                if (!strokeHistory.offerLast(stroke)) {
                    ShoutStroke oldStroke = strokeHistory.pollFirst();
                    drawStroke(oldStroke);
                    historyRect = unionRect(historyRect, oldStroke.bounds);
                    strokeHistory.addLast(stroke);
                }
                // The finished stroke now lives in history, so the in-progress layer is cleared to
                // keep it from being composited twice.
                strokeBitmap.eraseColor(Color.TRANSPARENT);
                currentPath.reset();

                setToolsFaded(false);

                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture is discarded without entering history.
                strokeBitmap.eraseColor(Color.TRANSPARENT);
                currentPath.reset();

                setToolsFaded(false);

                break;
            }
            // Other actions are not consumed and cause no redraw.
            default: return false;
        }
        // Each consumed MOVE, UP or CANCEL recomposites the whole canvas before invalidating.
        redrawStrokes();

        invalidate();

        return true;
    }

    private void drawStroke(ShoutStroke s) { strokeCanvas.drawPath(s.path, s.paint); }

    /* Redraw drawn strokes from scratch. */
    private void redrawStrokes() {
        if (canvasBitmap != null) {
            // canvasBitmap is refilled with one solid color, then layered in order: strokes baked
            // into layerBitmap, history paths from oldest to newest, and the in-progress stroke on
            // top.
            canvasBitmap.eraseColor(-1);
            if (layerBitmap != null) {
                canvas.drawBitmap(layerBitmap, 0.0f, 0.0f, paint);
            }
            if (strokeHistory != null) {
                for (ShoutStroke stroke : strokeHistory) {
                    canvas.drawPath(stroke.path, stroke.paint);
                }
            }
            if (strokeBitmap != null) {
                canvas.drawBitmap(strokeBitmap, 0.0f, 0.0f, paint);
            }
        }
    }

    /**
     * Truncates to whole pixels and clamps to the view, mutating the rect in place. A rect left
     * with no width or height becomes the whole view; for example, the untouched (MAX, MAX, 0, 0)
     * gets a negative width and turns into (0, 0, width, height).
     */
    private RectF clampRect(RectF progressBounds) {
        progressBounds.left   = Math.max(0, (int) progressBounds.left);
        progressBounds.top    = Math.max(0, (int) progressBounds.top);
        progressBounds.right  = Math.min(getWidth(), (int) progressBounds.right);
        progressBounds.bottom = Math.min(getHeight(), (int) progressBounds.bottom);
        if (progressBounds.width() <= 0.01 || (progressBounds.height() <= 0.01)) {
            progressBounds.set(0.f, 0.f, getWidth(), getHeight());
        }
        return progressBounds;
    }

    /**
     * Grows bounds in place to include pt, clamped to the view, and returns the same object.
     */
    private RectF expandRectToPoint(RectF bounds, PointF pt) {
        bounds.left   = Math.max(0.f, Math.min(bounds.left, pt.x));
        bounds.top    = Math.max(0.f, Math.min(bounds.top, pt.y));
        bounds.right  = Math.min(getWidth(), Math.max(bounds.right, pt.x));
        bounds.bottom = Math.min(getHeight(), Math.max(bounds.bottom, pt.y));
        return bounds;
    }

    /**
     * Mutates and returns a, clamped to the view; b is left unchanged.
     */
    private RectF unionRect(RectF a, RectF b) {
        a.left   = Math.max(0.f, Math.min(a.left, b.left));
        a.top    = Math.max(0.f, Math.min(a.top, b.top));
        a.right  = Math.min(getWidth(), Math.max(a.right, b.right));
        a.bottom = Math.min(getHeight(), Math.max(a.bottom, b.bottom));
        return a;
    }

    /**
     * dirtyRect only grows here: it absorbs historyRect and every stroke still in history, and
     * only reset shrinks it, so an undone stroke's area stays in the crop.
     */
    private void updateDirtyRect() {
        dirtyRect = unionRect(dirtyRect, historyRect);
        if (strokeHistory != null) {
            for (ShoutStroke stroke : strokeHistory) {
                dirtyRect = unionRect(dirtyRect, stroke.bounds);
            }
        }
    }

    /**
     * Removes the newest stroke from history; strokes already baked into layerBitmap stay. On an
     * empty history pollLast returns null and only the redraw happens.
     */
    public void undoStroke() {
        if (strokeHistory != null) {
            strokeHistory.pollLast();
            redrawStrokes();
            updateDirtyRect();

            invalidate();
        }
    }

    /**
     * Crops canvasBitmap to the union of stroke bounds; with no strokes, clampRect turns the
     * inverted rect into the full view. Before any touch canvasBitmap is null and a 60-by-60 white
     * bitmap is used instead.
     */
    public void captureCrop() {
        updateDirtyRect();
        dirtyRect = clampRect(dirtyRect);
        if (canvasBitmap != null) {
            // Crop the drawing to the touched area
            cropBitmap = Bitmap.createBitmap(canvasBitmap, (int) dirtyRect.left, (int) dirtyRect.top, (int) dirtyRect.width(), (int) dirtyRect.height());
        }else {
            // Nothing drawn yet: blank white bitmap
            cropBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            cropBitmap.eraseColor(Color.WHITE);
        }
    }

    /**
     * Dims cancel and the picker to 30% alpha during a stroke and restores them afterward over 100
     * ms. Undo and save, hidden at attach, become visible only on the first un-fade, so they
     * appear once the first stroke ends or is cancelled.
     */
    private void setToolsFaded(boolean faded) {

        float targetAlpha = faded ? 0.3f : 1.f;

        cancel.animate().alpha(targetAlpha).setDuration(100).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        colorPicker.animate().alpha(targetAlpha).setDuration(100).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        colorPickerDot.animate().alpha(targetAlpha).setDuration(100).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());

        boolean undoAnimating = undo.getVisibility() != GONE;
        if (!undoAnimating) {
            if (!faded) { // Fading in
                undo.setVisibility(VISIBLE);
                undoAnimating = true;
            }
        }
        if (undoAnimating) {
            undo.animate().alpha(targetAlpha).setDuration(100).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        }
        boolean saveAnimating = save.getVisibility() != GONE;
        if (!saveAnimating) {
            if (!faded) {
                save.setVisibility(VISIBLE);
                saveAnimating = true;
            }
        }
        if (saveAnimating) {
            save.animate().alpha(targetAlpha).setDuration(100).setInterpolator(new android.support.v4.view.animation.FastOutLinearInInterpolator());
        }
    }
}
