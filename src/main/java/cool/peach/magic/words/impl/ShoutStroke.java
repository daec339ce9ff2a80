/*
 * Holds one drawn stroke, namely its Path, the Paint it is drawn with and its bounding RectF, as
 * public mutable fields.
 */
package cool.peach.magic.words.impl;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

class ShoutStroke {

  public RectF bounds;
  public Path path;
  public Paint paint;

  public ShoutStroke(Path path, Paint paint, RectF bounds) {
    this.bounds = bounds;
    this.path = path;
    this.paint = paint;
  }
}
