/*
 * Blocks until an Rx Observable supplies a Location, logging any failure and rethrowing it wrapped
 * in a RuntimeException. One method takes the first location within 9 seconds; the other collects
 * locations until a caller-given deadline and returns the last one.
 */
package cool.peach.util;

import android.location.Location;
import android.os.SystemClock;

import rx.Observable;

import java.util.concurrent.TimeUnit;
import timber.log.Timber;

public class LocationFetcher {
  private static final TimeUnit timeUnit = TimeUnit.SECONDS;

  public static Location awaitLocation(Observable<Location> locationCall) {
    try {
      return locationCall.timeout(9, timeUnit).toBlocking().first();
    } catch (Exception e) {
      Timber.w(e, "Couldn't get location");
      throw new RuntimeException("Unable to get location", e);
    }
  }

  public static Location awaitLocationWithTimeout(
      Observable<Location> locationCall, long num, TimeUnit unit) {
    try {
      final long deadline =
          SystemClock.elapsedRealtimeNanos() + TimeUnit.NANOSECONDS.convert(num, unit);

      // Both selectors time against one absolute deadline, so each emission only waits out the
      // time left; when it runs out the stream switches to Observable.empty(), completes, and
      // last() returns the newest location.
      return (Location) locationCall
          .timeout(
              () -> remainingTimeout(deadline, null),
              loc -> remainingTimeout(deadline, loc),
              Observable.empty())
          .last()
          .toBlocking()
          .first();
    } catch (Exception e) {
      Timber.w(e, "Couldn't get location");
      throw new RuntimeException("Unable to get location", e);
    }
  }

  private static Observable remainingTimeout(long deadline, Location loc) {
    long remaining = deadline - SystemClock.elapsedRealtimeNanos();
    if (remaining <= 0) {
      return Observable.empty();
    } else {
      return Observable.timer(remaining, TimeUnit.NANOSECONDS);
    }
  }
}
