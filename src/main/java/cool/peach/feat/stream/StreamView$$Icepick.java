package cool.peach.feat.stream;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Saves and restores composerState and userActionsEnabled. Restore reads the same string keys that
 * save writes, so renaming one side loses the value.
 */
public class StreamView$$Icepick<T extends StreamView> extends b.e_2<T> {
  private static final b.c_2 H = new b.c_2("cool.peach.feat.stream.StreamView$$Icepick.");

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.composerState = H.h(bundle, "composerState");
    target.userActionsEnabled = H.a(bundle, "userActionsEnabled");
    return super.restore(target, H.a(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = H.a(super.save(target, state));
    H.a(bundle, "composerState", target.composerState);
    H.a(bundle, "userActionsEnabled", target.userActionsEnabled);
    return bundle;
  }
}
