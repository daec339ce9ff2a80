/*
 * Crops a bitmap to a centered square and draws it as an anti-aliased circle on a transparent
 * ARGB_8888 bitmap, for use as a Glide transformation.
 */
package cool.peach.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) { super(context); }

    @Override protected Bitmap transform(
            com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool,
            Bitmap toTransform,
            int outWidth,
            int outHeight
    ) {
        // The square's side is the shorter edge, so a 300x200 image gives 200.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        // A pooled bitmap of that size is reused when one is available; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix();
        BitmapShader b = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Shifting the shader centers the crop along the longer edge: for 300x200, deltaX =
        // -(100)/2 = -50, which trims 50 pixels from each side; equal sides need no shift.
        if (toTransform.getWidth() > toTransform.getHeight()) {
            int deltaX = -(toTransform.getWidth() - size) / 2;
            matrix.postTranslate(deltaX, 0);
        } else if (toTransform.getWidth() < toTransform.getHeight()) {
            int deltaY = -(toTransform.getHeight() - size) / 2;
            matrix.postTranslate(0, deltaY);
        }
        b.setLocalMatrix(matrix);
        paint.setShader(b);

        // The integer division happens before widening to float, so an odd size such as 201 gives
        // a radius of 100.
        float radius = size / 2;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    /**
     * Glide uses this id in its cache key for transformed images.
     */
    @Override public String getId() { return "circle"; }
}
