/*
 * Builds the magic-word dependencies: the Retrofit-backed MagicApi, a lazily connected Google
 * Fitness client, the ordered list of magic words and the resolver that scans that list. The
 * Fitness path runs from provideFitnessClient into connectFitness. There, the connection callback,
 * or onFitnessConnectionFailed on failure, completes a ReplaySubject that every subscriber reads.
 * The word list's order becomes the order in which typed text is matched.
 */
package cool.peach.magic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;

import cool.peach.App;
import cool.peach.magic.games.PeachupGameEntry;
import cool.peach.magic.words.AskMagic;
import cool.peach.magic.words.BatteryMagic;
import cool.peach.magic.words.BookWord;
import cool.peach.magic.words.CaptionWord;
import cool.peach.magic.words.DateWord;
import cool.peach.magic.words.DiceWord;
import cool.peach.magic.words.DrawWord;
import cool.peach.magic.words.EchoWord;
import cool.peach.magic.words.EventsWord;
import cool.peach.magic.words.GameWord;
import cool.peach.magic.words.GifWord;
import cool.peach.magic.words.GoodMorningWord;
import cool.peach.magic.words.GoodNightWord;
import cool.peach.magic.words.HelpWord;
import cool.peach.magic.words.HereWord;
import cool.peach.magic.words.ImageWord;
import cool.peach.magic.words.MoodWord;
import cool.peach.magic.words.MoveWord;
import cool.peach.magic.words.MovieWords;
import cool.peach.magic.words.NoiseMagic;
import cool.peach.magic.words.RateMagic;
import cool.peach.magic.words.ShoutMagic;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.ThrowbackMagic;
import cool.peach.magic.words.TimeMagic;
import cool.peach.magic.words.TvMagic;
import cool.peach.magic.words.WeatherMagic;
import cool.peach.permission.PermissionRequester;

import java.util.Arrays;
import java.util.List;

import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import timber.log.Timber;

/** Dagger module that supplies the dependencies of this package. */
public class MagicModule {

  MagicApi provideMagicApi(Retrofit retrofit) {
    return retrofit.create(MagicApi.class);
  }

  /**
   * Nothing connects until the first subscription, because the work is deferred; subscribeOn makes
   * the deferred body, including the client build, run on the Android main thread.
   */
  Observable<GoogleApiClient> provideFitnessClient(final Activity activity, final PublishSubject<CharSequence> input) {
    // A ReplaySubject lets a subscriber that arrives after the connection still receive the client
    // and the completion.
    final ReplaySubject subject = ReplaySubject.create();
    // This is a one-element array because the lambda may capture only effectively final locals,
    // yet it must flip this flag.
    final boolean[] started = {false};

    // connectFitness is passed in a lambda rather than called, so no client is built here. Every
    // run of the lambda shares the one subject created above, and only the first run builds a client.
    return Observable.defer((Func0) () -> {
      // Later subscriptions reuse the subject instead of building a second client for the same
      // activity.
      if (started[0]) {
        return subject;
      }
      started[0] = true;
      return connectFitness(subject, activity);
    })
        .subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Attempts to start a Google Play Services connection to the Fitness API.  Uses the subject
   * to complete the connection request and push the resulting client.
   */
  private Observable connectFitness(final ReplaySubject subject, final Activity activity) {
    Timber.v("Observer requested Fitness API client!");
    // Already connected / connecting.
    if (subject.hasCompleted()) {
      return subject;
    }

    // enableAutoManage needs a FragmentActivity, so any other Activity fails here with a
    // ClassCastException; connection failures go to onFitnessConnectionFailed.
    final GoogleApiClient client = new GoogleApiClient.Builder(activity)
        .addApi(Fitness.HISTORY_API)
        .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"))
        .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
        .enableAutoManage((FragmentActivity) activity, result -> onFitnessConnectionFailed(subject, result))
        .build();

    // Complete the subject with the new client.
    client.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
      @Override public void onConnected(Bundle options) {
        // onNext must come before onCompleted, since a completed subject ignores further items and
        // subscribers would get no client.
        subject.onNext(client);
        subject.onCompleted();
      }

      @Override public void onConnectionSuspended(int cause) {
      }
    });
    return subject;
  }

  /** Logs a failed connection and completes the subject without a client. */
  private static void onFitnessConnectionFailed(ReplaySubject subject, ConnectionResult result) {
    // Completing without an item gives subscribers an empty stream on failure rather than an
    // error.
    Timber.w("GAPI connect failure: %s", result.getErrorMessage());
    subject.onCompleted();
  }

  List<MagicWord> provideMagicWords(
      final Context context, final PermissionRequester permissionRequester,
      EventsWord eventsMagic, MoveWord moveMagic, SongMagic songMagic,
      ThrowbackMagic throwbackMagic) {

    MagicWordRegistry bindings = App.getActivityComponent(context).magicComponent();

    // List order is match priority: the resolver returns the first word whose name starts with the
    // typed text, so moving an entry changes which word wins a shared prefix. Arrays.asList
    // returns a fixed-size list, so later add or remove calls throw UnsupportedOperationException.
    return Arrays.asList(
        new GifWord(bindings),
        new GoodNightWord(bindings),
        new GoodMorningWord(bindings),
        songMagic,
        new AskMagic(context),
        new HereWord(bindings),
        new WeatherMagic(bindings),
        new TimeMagic(),
        moveMagic,
        new DrawWord(),
        new DateWord(),
        new DiceWord(),
        eventsMagic,
        new GameWord(bindings),
        new MovieWords(bindings),
        new TvMagic(bindings),
        new RateMagic(context),
        new BatteryMagic(context),
        new ShoutMagic(),
        new HelpWord(),
        new BookWord(bindings),
        new MoodWord(context),
        throwbackMagic,
        new ImageWord(bindings),
        new NoiseMagic(context, permissionRequester),
        new CaptionWord(bindings),
        new EchoWord(bindings),
        new PeachupGameEntry()
    );
  }

  /**
   * The resolver keeps this list as given and scans it in order on each resolve.
   */
  MagicWordResolver provideMagicResolver(List<MagicWord> words) {
    return new MagicWordResolver(words);
  }
}
