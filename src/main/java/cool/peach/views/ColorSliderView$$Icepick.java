package cool.peach.views;

/**
 * Reads and writes target.colorRect directly, so that field must stay accessible from this
 * package. restore reads the same "colorRect" key that save writes.
 */
public class ColorSliderView$$Icepick<T extends cool.peach.views.ColorSliderView> extends b.b_2.c_2<T> {
  private static final java.util.Map<String, Object> BUNDLERS = new java.util.HashMap<String, Object>();
  private static final b.b_2.a_2 HELPER = new b.b_2.a_2("cool.peach.views.ColorSliderView$$Icepick." , BUNDLERS);

  @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = (android.os.Bundle) state;
    target.colorRect = (android.graphics.RectF) HELPER.h(bundle, "colorRect");
    return super.restore(target, HELPER.a(bundle));
  }

  @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = HELPER.a(super.save(target, state));
    HELPER.a(bundle, "colorRect", target.colorRect);
    return bundle;
  }
}
