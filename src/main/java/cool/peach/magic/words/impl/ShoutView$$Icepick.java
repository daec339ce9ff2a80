/*
 * Copies three ShoutView fields into a Bundle and back so the view survives instance-state saving.
 * save first wraps the superclass state, then stores the slider state, the current frame and the
 * frame list. restore reads the same keys back into the target and hands the stored super state up
 * the chain.
 */
package cool.peach.magic.words.impl;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ShoutView$$Icepick<T extends ShoutView> extends app.state.StateSaver.ParcelableStateSaver<T> {
  private static final Map BUNDLERS = new HashMap<>();

  private static final app.state.StateSaver.KeyedBundle helper =
      new app.state.StateSaver.KeyedBundle("cool.peach.magic.words.impl.ShoutView$$Icepick.", BUNDLERS);

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.sliderState = helper.getParcelable(bundle, "sliderState");
    target.currentFrame = (ShoutView.ShoutFrameState) helper.getParcelable(bundle, "currentShoutFrameState");
    target.frames = helper.getParcelableArrayList(bundle, "shoutFrameStack");
    // The target's fields are filled before the parent restore runs, and the keys must match those
    // written in save.
    return super.restore(target, helper.restoreSuperState(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    Bundle bundle = helper.saveSuperState(super.save(target, state));
    helper.putParcelable(bundle, "sliderState", target.sliderState);
    helper.putParcelable(bundle, "currentShoutFrameState", target.currentFrame);
    helper.putParcelableArrayList(bundle, "shoutFrameStack", target.frames);
    return bundle;
  }
}
