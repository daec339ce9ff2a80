/*
 * Keeps ShoutActivity's width and height across activity recreation by writing them into, and
 * reading them back from, a Bundle through a KeyedBundle helper whose keys carry this class's name
 * as prefix. save stores the superclass state first and then the two ints. restore reads the two
 * ints and then hands the Bundle to the superclass.
 */
package cool.peach.magic.words.impl;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class ShoutActivity$$Icepick<T extends ShoutActivity> extends app.state.StateSaver.BundleStateSaver<T> {
  private static final Map<String, Object>
			BUNDLERS = new HashMap<>();
	private static final app.state.StateSaver.KeyedBundle BUNDLE_HELPER =
			new app.state.StateSaver.KeyedBundle("cool.peach.magic.words.impl.ShoutActivity$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle data) {
    // A null Bundle means there is no saved state, so both fields keep their current values.
    if (data == null) {
      return;
    }
    target.width = BUNDLE_HELPER.getInt(data, "width");
    target.height = BUNDLE_HELPER.getInt(data, "height");
    super.restore(target, data);
  }

  @Override
  public void save(T target, Bundle data) {
    super.save(target, data);
    BUNDLE_HELPER.putInt(data, "width", target.width);
    BUNDLE_HELPER.putInt(data, "height", target.height);
  }
}
