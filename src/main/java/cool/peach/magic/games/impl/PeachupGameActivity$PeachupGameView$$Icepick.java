/*
 * Saves sixteen fields of a PeachupGameView into a Bundle and restores them from it. The view's
 * onSaveInstanceState and onRestoreInstanceState reach this class through StateSaver. The parent's
 * state is nested inside the same Bundle.
 */
package cool.peach.magic.games.impl;

import android.os.Bundle;
import android.os.Parcelable;

import app.state.StateSaver;

import java.util.HashMap;
import java.util.Map;

public class PeachupGameActivity$PeachupGameView$$Icepick<T extends PeachupGameActivity.PeachupGameView> extends StateSaver.ParcelableStateSaver<T> {
  private static final Map<String, Object> BUNDLERS = new HashMap<>();
  /**
   * Every key is prefixed with this class name, so these entries cannot clash with other keys in
   * the shared Bundle.
   */
  private static final StateSaver.KeyedBundle helper = new StateSaver.KeyedBundle("cool.peach.magic.games.impl.PeachupGameActivity$PeachupGameView$$Icepick.", BUNDLERS);

  /**
   * Restore must read the same keys that save writes. gapOffsets, lastDrawnScore and pointsText
   * are not stored. The view rebuilds the gaps from randomSeed, and it recomputes the score text
   * because lastDrawnScore stays at -1 from reset().
   */
  @Override public Parcelable restore(T target, Parcelable state) {
    Bundle bundle = (Bundle) state;
    target.randomSeed = helper.getLong(bundle, "randomSeed");
    target.state = helper.getInt(bundle, "state");
    target.pauseFrame = helper.getLong(bundle, "pauseFrame");
    target.startFrame = helper.getLong(bundle, "startFrame");
    target.lastFrame = helper.getLong(bundle, "lastFrame");
    target.lastWidth = helper.getInt(bundle, "lastWidth");
    target.lastHeight = helper.getInt(bundle, "lastHeight");
    target.currentCharacter = helper.getString(bundle, "currentCharacter");
    target.peachDimens = helper.getParcelable(bundle, "peachDimens");
    target.peachBounds = helper.getParcelable(bundle, "peachBounds");
    target.velocity = helper.getFloat(bundle, "velocity");
    target.charScale = helper.getFloat(bundle, "charScale");
    target.score = helper.getInt(bundle, "score");
    target.bestScore = helper.getInt(bundle, "bestScore");
    target.history = helper.getStringArray(bundle, "history");
    target.historicCenters = helper.getFloatArray(bundle, "historicCenters");
    // The parent's state is unwrapped and restored last, mirroring save, which wraps it first.
    return super.restore(target, helper.restoreSuperState(bundle));
  }

  @Override public Parcelable save(T target, Parcelable state) {
    // The parent's Parcelable is saved first and becomes the base Bundle, so the fields below sit
    // next to it under their prefixed keys.
    Bundle bundle = helper.saveSuperState(super.save(target, state));
    helper.putLong(bundle, "randomSeed", target.randomSeed);
    helper.putInt(bundle, "state", target.state);
    helper.putLong(bundle, "pauseFrame", target.pauseFrame);
    helper.putLong(bundle, "startFrame", target.startFrame);
    helper.putLong(bundle, "lastFrame", target.lastFrame);
    helper.putInt(bundle, "lastWidth", target.lastWidth);
    helper.putInt(bundle, "lastHeight", target.lastHeight);
    helper.putString(bundle, "currentCharacter", target.currentCharacter);
    helper.putParcelable(bundle, "peachDimens", target.peachDimens);
    helper.putParcelable(bundle, "peachBounds", target.peachBounds);
    helper.putFloat(bundle, "velocity", target.velocity);
    helper.putFloat(bundle, "charScale", target.charScale);
    helper.putInt(bundle, "score", target.score);
    helper.putInt(bundle, "bestScore", target.bestScore);
    // The whole arrays are stored, so a restored view keeps its trail of passed characters and
    // their past heights.
    helper.putStringArray(bundle, "history", target.history);
    helper.putFloatArray(bundle, "historicCenters", target.historicCenters);
    return bundle;
  }
}
