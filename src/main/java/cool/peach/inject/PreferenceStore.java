/*
 * Creates the app's SharedPreferences files and wraps single keys in PrefValue objects, each with
 * its own key and default. The weather unit is read from whatever type is stored and turned into
 * an int. One lazily made PublishSubject both emits the tutorial index and writes it back to
 * storage.
 */
package cool.peach.inject;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cool.peach.media.PrefValue;
import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class PreferenceStore {

  SharedPreferences defaultPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public SharedPreferences authPreferences(Context context) {
    return context.getSharedPreferences("auth", Context.MODE_PRIVATE);
  }

  public SharedPreferences pushPreferences(Context context) {
    return context.getSharedPreferences("push", Context.MODE_PRIVATE);
  }

  PrefValue<String> chatTokenPref(SharedPreferences preferences) {
    return new PrefValue<>(preferences, "chatToken", null);
  }

  PrefValue<Boolean> phoneVerifiedPref(SharedPreferences preferences) {
    return new PrefValue<>(preferences, "phoneVerified", false);
  }

  PrefValue<Boolean> profileVisibilityPref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "profile-visibility", true);
  }

  PrefValue<Boolean> profileSharabilityPref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "prefs_profile_sharability", true);
  }

  PrefValue<Boolean> profileShowOnlinePref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "prefs_profile_show_online", true);
  }

  PrefValue<Boolean> profilePaginabilityPref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "prefs_profile_paginability", true);
  }

  PrefValue<Boolean> viewedPeachupTutorialPref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "viewed-peachup-tutorial", false);
  }

  PrefValue<Boolean> accountPushPref(SharedPreferences defaultPreference) {
    return new PrefValue<>(defaultPreference, "prefs_account_push", true);
  }

  PrefValue<String> wallpaperPref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "wallpaper", "");
  }

  PrefValue<Boolean> soundsPref(SharedPreferences defaultPreferences) {
    return new PrefValue<>(defaultPreferences, "sounds", true);
  }

  /**
   * getAll() is used instead of a typed getter so the value may be a string, e.g. "2" gives 2, or
   * a number, e.g. 3L gives 3. A missing key or any other type gives 0, and a non-numeric string
   * throws NumberFormatException.
   */
  int weatherUnit(SharedPreferences preferences) {
    Object unit = preferences.getAll().get("weather-unit");
    if (unit instanceof CharSequence) {
      return Integer.parseInt(unit.toString());
    } else if (unit instanceof Number) {
      return ((Number) unit).intValue();
    } else {
      return 0;
    }
  }

  Observable<Integer> watchWeatherUnit(SharedPreferences preferences, int fallback) {
    // The fallback becomes a string for PrefOnSubscribe, and each emitted string is parsed back;
    // fallback 1 travels as "1" and comes out as 1.
    return Observable.create(new PrefValue.PrefOnSubscribe(preferences, "weather-unit", String.valueOf(fallback)))
        .map((Func1<String, Integer>) Integer::parseInt);
  }

  int tutorialIndex(SharedPreferences preferences) {
    // Returns -1 when no tutorial index has been saved.
    return preferences.getInt("tutorial-index", -1);
  }

  /**
   * This method and observeTutorialIndex hand out one subject, so an index pushed through this
   * Observer reaches observers of the other and is saved.
   */
  Observer<Integer> tutorialIndexSubjectView(SharedPreferences preferences) {
    return getTutorialIndexSubject(preferences);
  }

  Observable<Integer> observeTutorialIndex(SharedPreferences preferences) {
    return getTutorialIndexSubject(preferences);
  }

  // Created once; every emitted index is written back to the preferences.
  private PublishSubject<Integer> getTutorialIndexSubject(SharedPreferences preferences) {
    // Saves go to the SharedPreferences from the first call; later arguments are ignored once the
    // subject exists.
    if (tutorialIndexSubject != null) {
      return tutorialIndexSubject;
    }
    tutorialIndexSubject = PublishSubject.create();
    tutorialIndexSubject
        .subscribe(i -> saveTutorialIndex(preferences, i));
    return tutorialIndexSubject;
  }

  private PublishSubject<Integer> tutorialIndexSubject;

  private static void saveTutorialIndex(SharedPreferences preferences, Integer i) {
    // apply() updates memory at once and writes to disk in the background.
    preferences.edit().putInt("tutorial-index", i).apply();
  }
}
