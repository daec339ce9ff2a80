/*
 * Receives GCM pushes and turns them into notifications. onMessageReceived drops messages with no
 * type, non-chat messages while push is disabled, and messages whose target differs from the
 * signed-in streamIdent. It then dispatches by type to a chat, generic or activity builder. Each
 * builder first fires the invalidation observers the message names, then builds the notification
 * from its fields, attaches the screen to open, and posts it under id 0, or id 1 for chat.
 * Subscriptions made in onCreate keep the cached auth token and the currently viewed chat id up to
 * date until onDestroy clears them.
 */
package cool.peach.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import cool.peach.App;
import cool.peach.R;
import cool.peach.media.PrefValue;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.chat.stream.ChatStreamFactory;
import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.viewpost.ViewPostActivity;
import cool.peach.core.PresenterActivity;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.ui.CircleTransform;
import cool.peach.util.AuthToken;
import cool.peach.util.PostUris;
import cool.peach.util.ViewUtils;
import cool.peach.util.error.LoggedOutException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import com.google.android.gms.gcm.GcmListenerService;
import rx.Observable;
import rx.Observer;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * This is what actually handles our GCM messages. Messages carry these fields:
 *
 * <ul>
 *   <li>type: kind of push ({@code chat}, {@code generic} or {@code *-activity})
 *   <li>target: account the message is addressed to; messages for other accounts are dropped
 *   <li>title and body: text of the notification
 *   <li>icon: optional image shown as the large icon, cropped unless {@code crop} is false
 *   <li>sound, vib, light: boolean flags selecting the notification defaults
 *   <li>invalidates: {@code |}-separated list of data to refresh
 * </ul>
 */
public class PeachGcmListenerService extends GcmListenerService {
  /**
   * onCreate subscribes to these streams so that authInfo and currentChatId follow the app's
   * state; authEvents is also awaited directly when no token is cached.
   */
  Observable<AuthToken> authEvents;
  Observable<String> chatViewEvents;
  Observable<LoggedOutException> logoutEvents;

  NotificationManagerCompat notificationManager;
  PrefValue<Boolean> pushEnabled;
  AuthToken authInfo;

  Observer<Void> connectionsSubject;
  Observer<Void> activitySubject;
  Observer<Void> chatSubject;
  int notificationColor;

  String currentChatId;

  /**
   * Maps the names allowed in the "invalidates" field to the observers above.
   */
  Map<String, Observer<Void>> invalidationTargets = new HashMap<>(2);
  /** A bag of our long-lived subscriptions. */
  CompositeSubscription subscriptions = new CompositeSubscription();

  @Override public void onCreate() {
    super.onCreate();
    App.getComponent(this).injectGcmListenerService(this);
    Timber.v("INIT");

    notificationColor = getResources().getColor(R.color.notification_color);

    notificationManager = NotificationManagerCompat.from(this);
    // This must come after the injection above; the map captures the field values at this point,
    // so a later reassignment of a field would not be seen.
    invalidationTargets.put("connections", connectionsSubject);
    invalidationTargets.put("activity", activitySubject);
    invalidationTargets.put("chat", chatSubject);

    subscriptions.add(logoutEvents.subscribe(this::onLoggedOut));
    subscriptions.add(authEvents.subscribe(this::onAuthInfo));
    subscriptions.add(chatViewEvents.subscribe(this::setCurrentChatId));
  }

  private void onLoggedOut(LoggedOutException loggedOutException) {
    Timber.v("Logged out; clear cachedAuth");
    authInfo = null;
  }

  private void onAuthInfo(AuthToken authToken) {
    Timber.v("Got auth %s", authToken);
    authInfo = authToken;
  }

  private void setCurrentChatId(String currentChatId) {
    this.currentChatId = currentChatId;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Clearing unsubscribes all three streams, so authInfo and currentChatId stop updating once
    // the service is destroyed.
    subscriptions.clear();
    Timber.v("DESTROY");
  }

  @SuppressWarnings("unused") // GMS
  @Override
  public void onMessageReceived(String from, Bundle data) {
    String notificationType = data.getString("type");
    if (TextUtils.isEmpty(notificationType)) {
      Timber.w("Drop message with missing type");
      return;
    }

    boolean isChat = "chat".equals(notificationType);
    // Chat messages are shown even when the push preference is off; every other type respects it.
    if (isChat == false && pushEnabled.get() == false) {
      Timber.v("Push disabled; dropping %s/%s", from, data);
      return;
    }

    String targetId = data.getString("target");
    if (TextUtils.isEmpty(targetId)) {
      Timber.w("Drop message for unknown target (%s)", targetId);
      return;
    }

    // Use the cached authInfo if any; otherwise wait up to five seconds for one to arrive.
    AuthToken auth = authInfo;
    if (auth == null) {
      Timber.w("Waiting for authInfo...");
      // take with a five-second window plus firstOrDefault blocks this thread until the first
      // token arrives, or yields null when the window ends; this line does not store the token in
      // authInfo.
      auth = authEvents.take(5, TimeUnit.SECONDS).toBlocking().firstOrDefault((AuthToken) null);
      Timber.w(" - Got: %s", auth);
    }

    // The message's target must equal the account's streamIdent exactly; having no token at all
    // also drops the message.
    if (auth == null || targetId.equals(auth.streamIdent) == false) {
      Timber.w("Drop message for wrong target; target=%s; auth=%s", targetId, auth);
      return;
    }

    Timber.v("Received %s from %s for %s", data, from, targetId);

    if (isChat) {
      showChatNotification(data);
    }
    else if ("generic".equals(notificationType)) {
      showGenericNotification(data);
    }
    else if (notificationType.endsWith("activity")) {
      showActivityNotification(notificationType, data);
    }
    else {
      Timber.w("Unexpected push type `%s` received", notificationType);
    }
  }

  void showActivityNotification(String type, Bundle data) {
    // Invalidation runs before the title/body check, so data is refreshed even when no
    // notification is shown.
    invalidateTargets(data);
    NotificationCompat.Builder notice = buildNotification(data);
    if (notice == null) return;

    // Comment and post activity open the post.
    if ("comment-activity".equals(type) || "post-activity".equals(type)) {
      notice.setContentIntent(createPostIntent(data));
    }

    // Plain activity opens the activity tabs on top of home.
    else if ("activity".equals(type)) {
      // This reads authInfo again rather than the token checked in onMessageReceived; when
      // authInfo is null, the activity tabs open with isPublic false.
      Stream stream = authInfo == null
          ? null
          : authInfo.stream;
      boolean isPublic = stream != null && stream.isPublic;
      HomePresenter.initialLoad = false;
      // The two intents form a back stack with home tabs below the activity tabs, so leaving the
      // activity tabs lands on home.
      notice.setContentIntent(PendingIntent.getActivities(this, 0,
          new Intent[] {
              new Intent(this, HomeTabsActivity.class),
              PresenterActivity.createIntent(this,
                  new ActivityTabsFactory(0, isPublic))},
          PendingIntent.FLAG_UPDATE_CURRENT));
    }
    // Id 0 is shared with generic notifications, so each new one replaces whichever of those is
    // currently shown.
    postNotification(0, notice);
  }

  /** Shows a notification that opens the home screen. */
  void showGenericNotification(Bundle data) {
    invalidateTargets(data);
    NotificationCompat.Builder notice = buildNotification(data);
    if (notice == null) return;
    Intent home = new Intent(this, HomeTabsActivity.class);
    notice.setContentIntent(PendingIntent.getActivity(
        this, 0, home, PendingIntent.FLAG_UPDATE_CURRENT));
    postNotification(0, notice);
  }

  void showChatNotification(Bundle data) {
    invalidateTargets(data);
    // Because invalidation ran above, a chat push without chatID, or one for the open chat, still
    // refreshes data.
    String chatId = data.getString("chatID");
    if (chatId == null) {
      Timber.w("No chat ID provided for %s", data);
      return;
    }

    if (chatId.equals(currentChatId)) {
      Timber.i("Suppressing notification for currently viewed chat");
      return;
    }

    NotificationCompat.Builder notice = buildNotification(data);
    if (notice == null) return;

    Chat chat = new Chat();
    chat.id = chatId;

    // chatId is non-null here but may be empty; in that case the notification is posted with no
    // content intent and no custom sound.
    if (TextUtils.isEmpty(chat.id) == false) {
      Intent stream =
          PresenterActivity.createIntent(this, new ChatStreamFactory(chat, true));
      notice.setContentIntent(PendingIntent.getActivity(
          this, 0, stream, PendingIntent.FLAG_UPDATE_CURRENT));

      // Example: with sound and vib true, defaults are SOUND|VIBRATE; masking out DEFAULT_SOUND
      // leaves VIBRATE, and the raw sticker sound plays in place of the default.
      if (getBooleanFlag(data, "sound", false)) {
        // Sound is handled by a custom resource.
        notice.setDefaults(getNotificationDefaults(data) & ~Notification.DEFAULT_SOUND);
        notice.setSound(resourceUri(R.raw.sticker));
      }
    }

    // Chat notifications use id 1, so a new chat push replaces the previous chat notification but
    // leaves id 0 untouched.
    postNotification(1, notice);
  }

  void postNotification(int notificationId, NotificationCompat.Builder notice) {
    try {
      notificationManager.notify(notificationId, notice.build());
    }
    catch (OutOfMemoryError oom) {
      Timber.w(oom, "Error trying to show notification");
    }
  }

  NotificationCompat.Builder buildNotification(Bundle data) {
    String title = data.getString("title");
    String text = data.getString("body");
    // Returns null when either text is missing or empty, and every caller then returns without
    // posting.
    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
      Timber.i("Push %s missing title/body", data);
      return null;
    }

    int defaults = getNotificationDefaults(data);
    // Setting any of sound, vib or light raises priority to high; with none set, priority stays
    // default.
    int priority = (defaults == 0)
        ? Notification.PRIORITY_DEFAULT
        : Notification.PRIORITY_HIGH;

    NotificationCompat.Builder notice = new NotificationCompat.Builder(this)
        .setDefaults(defaults)
        .setAutoCancel(true)
        .setContentTitle(title)
        .setContentText(text)
        .setSmallIcon(R.drawable.ic_notification_icon)
        .setColor(notificationColor)
        .setPriority(priority);

    // Fetch the icon synchronously
    String imageUrl = data.getString("icon");
    // Loading is sized to the system large-icon dimensions; crop defaults to true, which applies
    // CircleTransform.
    if (TextUtils.isEmpty(imageUrl) == false) {
      boolean crop = getBooleanFlag(data, "crop", true);

      Resources res = getResources();
      int width = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
      int height = res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
      com.bumptech.glide.BitmapTypeRequest<String> tween =
          Glide.with(this)
              .load(withHttpScheme(imageUrl))
              .asBitmap();
      if (crop) {
        tween.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] {new CircleTransform(this)});
      }
      com.bumptech.glide.request.FutureTarget<Bitmap> icon = tween.into(width, height);
      try {
        // get blocks until Glide finishes; a failed or interrupted load is logged, and the
        // notification keeps no large icon.
        Bitmap bitmap = icon.get();
        if (bitmap != null) {
          notice.setLargeIcon(bitmap);
        }
      }
      catch (InterruptedException | ExecutionException e) {
        Timber.v(e, "Couldn't load icon @%s", imageUrl);
      }
    }

    return notice;
  }

  void invalidateTargets(Bundle data) {
    String targets = data.getString("invalidates");
    if (ViewUtils.isBlank(targets)) {
      return;
    }

    // Walks the "|"-separated list. Example "connections|chat" (length 16): i=0 gives next 11 and
    // token "connections"; i=12 finds no further '|', so next is 16 and the token is "chat"; i=17
    // is past the end, so -1 ends the loop. A trailing "|" adds no token, but "a||b" yields an
    // empty token that is logged as unknown.
    for (int i = 0; ; ) {
      int next = indexOfDelimiter(targets, i);
      if (-1 == next) {
        return;
      }
      String token = targets.substring(i, next);

      Observer<Void> subject = invalidationTargets.get(token);
      if (subject == null) {
        Timber.w("Unknown invalidation target `%s`", token);
      }
      else {
        Timber.v("Invalidating %s via %s", token, subject);
        subject.onNext((Void) null);
      }

      i = next + 1;
    }
  }

  /**
   * Returns the next '|' at or after from, the string length when none remains, or -1 once from
   * reaches the end.
   */
  static int indexOfDelimiter(String s, int from) {
    if (from >= s.length()) return -1;
    int index = s.indexOf('|', from);
    if (index == -1) {
      return s.length();
    }
    return index;
  }

  private PendingIntent createPostIntent(Bundle data) {
    Intent intent = new Intent(this, ViewPostActivity.class);
    // The postID value becomes the data URI that ViewPostActivity receives.
    intent.setData(PostUris.buildPostUri(data.getString("postID")));
    // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent be reused with updated extras
    // instead of a second one being created.
    return PendingIntent.getActivity(
        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  Uri resourceUri(int resId) {
    // Builds an android.resource URI of the form package/id, which setSound accepts for a raw
    // resource.
    return Uri.parse(
        String.format("android.resource://%s/%d",
            getPackageName(), resId));
  }

  /** Adds an http scheme to protocol-relative URLs. */
  static String withHttpScheme(String maybeUrl) {
    // A value starting with "//" gets "http:" in front; any other value is returned unchanged.
    if (maybeUrl.startsWith("//")) {
      return "http:" + maybeUrl;
    }
    return maybeUrl;
  }

  /** Default notification settings */
  static int getNotificationDefaults(Bundle data) {
    // Each flag sets one bit; for example, sound and light true give DEFAULT_SOUND|DEFAULT_LIGHTS,
    // which is 5.
    int flags = 0;
    if (getBooleanFlag(data, "sound", false)) {
      flags |= Notification.DEFAULT_SOUND;
    }
    if (getBooleanFlag(data, "vib", false)) {
      flags |= Notification.DEFAULT_VIBRATE;
    }
    if (getBooleanFlag(data, "light", false)) {
      flags |= Notification.DEFAULT_LIGHTS;
    }
    return flags;
  }

  static boolean getBooleanFlag(Bundle data, String key, boolean deflt) {
    // A missing key returns the default. A String value is true only when it is exactly "true", so
    // "True" or "1" are false. A non-String value falls back to getBoolean, which is false unless
    // the value is a boolean true.
    if (!data.containsKey(key)) {
      return deflt;
    }
    //noinspection ConstantConditions
    String strval = data.getString(key, null);
    if (strval == null) {
      return data.getBoolean(key);
    }
    return "true".equals(strval);
  }
}
