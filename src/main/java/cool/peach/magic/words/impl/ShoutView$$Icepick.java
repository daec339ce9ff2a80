package cool.peach.magic.words.impl;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores sliderState, currentFrame and frames in a Bundle. The keys used in restore
 * must match those in save, or the restored fields come back empty.
 */
public class ShoutView$$Icepick<T extends ShoutView> extends b.b_2.c_2<T> {
  private static final Map BUNDLERS = new HashMap<>();

  private static final b.b_2.a_2 helper =
      new b.b_2.a_2("cool.peach.magic.words.impl.ShoutView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.sliderState = helper.h(bundle, "sliderState");
    target.currentFrame = (ShoutView.ShoutFrameState) helper.h(bundle, "currentShoutFrameState");
    target.frames = helper.i(bundle, "shoutFrameStack");
    return super.restore(target, helper.a(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = helper.a(super.save(target, state));
    helper.a(bundle, "sliderState", target.sliderState);
    helper.a(bundle, "currentShoutFrameState", target.currentFrame);
    helper.a(bundle, "shoutFrameStack", target.frames);
    return bundle;
  }
}
