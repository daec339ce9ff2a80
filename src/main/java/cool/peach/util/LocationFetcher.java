package cool.peach.util;

import android.location.Location;
import android.os.SystemClock;

import e.a_2;

import java.util.concurrent.TimeUnit;

public class LocationFetcher {
  private static final TimeUnit timeUnit = TimeUnit.SECONDS;

  /**
   * Failures are logged and rethrown as RuntimeException, so callers never get a null from an
   * exception path.
   */
  public static Location awaitLocation(a_2<Location> locationCall) {
    try {
      return locationCall.c(9, timeUnit).k().a();
    } catch (Exception e) {
      f.a.a_2.b(e, "Couldn't get location");
      throw new RuntimeException("Unable to get location", e);
    }
  }

  public static Location awaitLocationWithTimeout(
      a_2<Location> locationCall, long num, TimeUnit unit) {
    try {
      // Deadline is measured on the monotonic clock since boot, so wall-clock changes don't shift
      // it.
      final long deadline =
          SystemClock.elapsedRealtimeNanos() + TimeUnit.NANOSECONDS.convert(num, unit);

      return (Location) locationCall
          .a(
              LocationFetcher::defaultTimeout,
              loc -> remainingTimeout(deadline, loc),
              a_2.c())
          .f()
          .k()
          .a();
    } catch (Exception e) {
      f.a.a_2.b(e, "Couldn't get location");
      throw new RuntimeException("Unable to get location", e);
    }
  }

  private static a_2 defaultTimeout() {
    return a_2.a(9, timeUnit);
  }

  private static a_2 remainingTimeout(long deadline, Location loc) {
    long remaining = deadline - SystemClock.elapsedRealtimeNanos();
    // Once the deadline has passed, takes the other branch instead of building a non-positive
    // duration.
    if (remaining <= 0) {
      return a_2.c();
    } else {
      return a_2.a(remaining, TimeUnit.NANOSECONDS);
    }
  }
}
