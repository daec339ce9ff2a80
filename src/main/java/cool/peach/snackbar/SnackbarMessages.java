/*
 * Turns CharSequence messages pushed into a PublishSubject into short snackbars on the activity's
 * root view, moving to the Android main thread before showing each one.
 */
package cool.peach.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

import cool.peach.core.ActivityDelegate;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class SnackbarMessages {
  PublishSubject<CharSequence> snackbarMessages(final ActivityDelegate context) {
    final PublishSubject<CharSequence> snackbarMessageTransport = PublishSubject.create();

    final Observable<CharSequence> uiTransport = snackbarMessageTransport.observeOn(AndroidSchedulers.mainThread());
    // The subscription is made before the subject is returned. A PublishSubject does not replay,
    // so messages pushed with no subscriber would be lost.
    uiTransport.subscribe(
        message -> {
          showSnackbar(context, message);
        }
    );
    return snackbarMessageTransport;
  }

  private static void showSnackbar(final ActivityDelegate activityDelegate, final CharSequence message) {
    final int duration = Snackbar.LENGTH_SHORT;
    // The root view is looked up for each message, from the delegate's activity at display time.
    final View rootView = activityDelegate.findRootView(activityDelegate.getActivity());
    Snackbar.make(rootView, message, duration).show();
  }
}
