/*
 * Saves and restores ColorSliderView's colorRect field by wrapping the view's super state in a
 * Bundle. save stores the parent state first and then adds colorRect. restore reads colorRect back
 * and passes the unwrapped super state up, so the two methods mirror each other. Keys get this
 * class's name as a prefix through the shared KeyedBundle helper.
 */
package cool.peach.views;

public class ColorSliderView$$Icepick<T extends cool.peach.views.ColorSliderView> extends app.state.StateSaver.ParcelableStateSaver<T> {
  private static final java.util.Map<String, Object> BUNDLERS = new java.util.HashMap<String, Object>();
  private static final app.state.StateSaver.KeyedBundle HELPER = new app.state.StateSaver.KeyedBundle("cool.peach.views.ColorSliderView$$Icepick." , BUNDLERS);

  @Override public android.os.Parcelable restore(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = (android.os.Bundle) state;
    target.colorRect = (android.graphics.RectF) HELPER.getParcelable(bundle, "colorRect");
    return super.restore(target, HELPER.restoreSuperState(bundle));
  }

  @Override public android.os.Parcelable save(T target, android.os.Parcelable state) {
    android.os.Bundle bundle = HELPER.saveSuperState(super.save(target, state));
    HELPER.putParcelable(bundle, "colorRect", target.colorRect);
    return bundle;
  }
}
