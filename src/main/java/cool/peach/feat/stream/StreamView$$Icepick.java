/*
 * Saves and restores StreamView's composerState and userActionsEnabled fields in a Bundle that
 * wraps the parent class's saved state. save and restore work in reverse order of each other. Both
 * use the same two string keys, so renaming a key on one side alone loses that value on restore.
 */
package cool.peach.feat.stream;

import android.os.Bundle;
import android.os.Parcelable;

public class StreamView$$Icepick<T extends StreamView> extends app.state.StateSaver.ParcelableStateSaver<T> {
  private static final app.state.StateSaver.KeyedBundle H = new app.state.StateSaver.KeyedBundle("cool.peach.feat.stream.StreamView$$Icepick.");

  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.composerState = H.getParcelable(bundle, "composerState");
    target.userActionsEnabled = H.getBoolean(bundle, "userActionsEnabled");
    // The two fields are read first, and then only the inner state goes to the superclass restore,
    // which mirrors save.
    return super.restore(target, H.restoreSuperState(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // The parent's state is wrapped before the fields are added, so restoreSuperState can unwrap
    // it later.
    Bundle bundle = H.saveSuperState(super.save(target, state));
    H.putParcelable(bundle, "composerState", target.composerState);
    H.putBoolean(bundle, "userActionsEnabled", target.userActionsEnabled);
    return bundle;
  }
}
