package cool.peach.feat.stream.ui;

import android.os.Bundle;
import android.os.Parcelable;

import cool.peach.model.Post;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves Composer.persistedPost under a key prefixed with this class name, wrapped around the
 * superclass state.
 */
public class Composer$$Icepick<T extends Composer> extends b.b_2.c_2<T> {
	private static final Map BUNDLERS = new HashMap();
	private static final b.b_2.a_2 keyedBundle = new b.b_2.a_2("cool.peach.feat.stream.ui.Composer$$Icepick.", BUNDLERS);

	@Override
	public Parcelable restore(T target, Parcelable state) {
		Bundle bundle = (Bundle) state;
		// Set before Composer.onRestoreInstanceState reads and clears it.
		target.persistedPost = (Post) keyedBundle.h(bundle, "persistedPost");
		return super.restore(target, keyedBundle.a(bundle));
	}

	@Override
	public Parcelable save(T target, Parcelable state) {
		Bundle bundle = keyedBundle.a(super.save(target, state));
		keyedBundle.a(bundle, "persistedPost", target.persistedPost);
		return bundle;
	}

}
