/*
 * Saves and restores Composer's persistedPost field in a Bundle that also wraps the superclass
 * state. save wraps the parent state before storing the post, and restore reads the post before
 * handing the unwrapped parent state on.
 */
package cool.peach.feat.stream.ui;

import android.os.Bundle;
import android.os.Parcelable;

import cool.peach.model.Post;

import java.util.HashMap;
import java.util.Map;

public class Composer$$Icepick<T extends Composer> extends app.state.StateSaver.ParcelableStateSaver<T> {
	private static final Map BUNDLERS = new HashMap();
	private static final app.state.StateSaver.KeyedBundle keyedBundle = new app.state.StateSaver.KeyedBundle("cool.peach.feat.stream.ui.Composer$$Icepick.", BUNDLERS);

	@Override
	public Parcelable restore(T target, Parcelable state) {
		Bundle bundle = (Bundle) state;
		target.persistedPost = (Post) keyedBundle.getParcelable(bundle, "persistedPost");
		return super.restore(target, keyedBundle.restoreSuperState(bundle));
	}

	@Override
	public Parcelable save(T target, Parcelable state) {
		// The parent state is wrapped first, so restore can read the post and unwrap the same
		// bundle.
		Bundle bundle = keyedBundle.saveSuperState(super.save(target, state));
		keyedBundle.putParcelable(bundle, "persistedPost", target.persistedPost);
		return bundle;
	}

}
