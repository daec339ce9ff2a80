/*
 * Forwards analytics calls to a Mixpanel client that is created on first use through the lazy
 * provider. It also stores the latest auth token from the given observable.
 */
package cool.peach.util;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.Lazy;
import rx.Observable;

public class MixpanelTracker {
	final Lazy<MixpanelAPI> tracker;
  AuthToken authToken;

	public MixpanelTracker(Lazy<MixpanelAPI> tracker, Observable<AuthToken> authTokenObservable) {
		this.tracker = tracker;
    authTokenObservable.subscribe(this::setAuthToken);
  }

  private void setAuthToken(AuthToken authToken) { this.authToken = authToken; }

	public void flush() {
		tracker.get().flush();
	}

	public void track(String eventName) {
		tracker.get().track(eventName);
	}

	public void identify(String id) {
		tracker.get().identify(id);
	}
}
