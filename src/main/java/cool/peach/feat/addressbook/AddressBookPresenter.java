/*
 * Runs the address book screen. It batches the device contacts from contactSource into server
 * lookups, merges and sorts the results, and pairs them with a local contacts-provider cursor for
 * the view. Streams the view emits from showLoading are connected through friendsApi. Contact ids
 * from removedIds open a share chooser carrying the invite link last received from
 * inviteLinkSource. All user-facing text goes out through errorSubject, and each successful
 * connection is signalled on resultSubject.
 */
package cool.peach.feat.addressbook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.NavUtils;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Refreshable;
import cool.peach.core.contract.TitleProvider;
import cool.peach.inject.PeachApi;
import cool.peach.media.PrefValue;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.phoneverify.PhoneVerifyFactory;
import cool.peach.model.AddFriendStatus;
import cool.peach.model.Contact;
import cool.peach.model.Stream;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.TotalCountCursor;
import cool.peach.util.contacts.ContactLoader;
import cool.peach.util.error.ResourceException;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import android.support.v4.util.Pair;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class AddressBookPresenter extends Presenter<AddressBookView> implements TitleProvider,
    Refreshable {
  private static final TimeUnit TIMEOUT_UNIT = TimeUnit.MILLISECONDS;

  /**
   * Lookups, provider queries and friend connections run on ioScheduler; mainScheduler serves only
   * as the clock for the filter debounce.
   */
  Scheduler ioScheduler;
  Scheduler mainScheduler;
  /**
   * Must complete, because reduce in loadContacts emits the merged list only on completion, and
   * the screen stays loading until then.
   */
  Observable<Contact> contactSource;
  PeachApi friendsApi;

  AddressBookService addressBookService;
  Context context;
  Activity activity;
  PermissionRequester permissionChecker;
  PublishSubject<CharSequence> errorSubject;
  Observer<Void> resultSubject;
  PrefValue<Boolean> permissionSetting;
  MixpanelTracker preferences;
  Observable<AuthToken> inviteLinkSource;
  /**
   * Null until inviteLinkSource first emits; while null, createInviteIntent returns null and
   * tapping a contact shows the no-way message.
   */
  AuthToken inviteLink;

  AddressBookPresenter() {}

  /**
   * When permissionSetting is false, the screen is swapped for phone verification and returns
   * before any subscription is made. Otherwise the view shows loading until the first combined
   * result or an error arrives.
   */
  @Override protected void onAttachView(AddressBookView view) {
    super.onAttachView(view);

    if (!permissionSetting.get()) {
      navigateTo(new PhoneVerifyFactory());
      finish();
      return;
    }

    view.setLoading(true);

    addSubscription(inviteLinkSource.subscribe(this::setInviteLink));

    addSubscription(view.removedIds().subscribe((Action1<Long>) this::openContact));

    // Each emitted stream is announced and connected on the io thread, then handled on the main
    // thread; flatMap lets several connections overlap.
    addSubscription(view.showLoading()
        .observeOn(ioScheduler)
        .doOnNext(this::showAddingMessage)
        .flatMap(this::addFriend)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> handleAddFriendResponse(view, response)));

    // Pairs the merged lookup result (pair.first) with the contacts cursor (pair.second).
    addSubscription(Observable.combineLatest(loadContacts(), loadContactsCursor(view),
        Pair::new).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Pair<Stream.ListResponse, Cursor>>() {

      @Override public void onCompleted() {
      }

      // Reached when a lookup fails or READ_CONTACTS is denied, since both errors pass through
      // combineLatest; the subscription then ends, so later filter changes are ignored.
      @Override public void onError(Throwable e) {
        Timber.w(e, "Error getting contacts");
        view.setLoading(false);
        view.setError(e.getMessage());
      }

      // combineLatest waits for both sources; the lookup side emits once, so later calls come from
      // new cursors and reuse the same merged list.
      @Override public void onNext(Pair<Stream.ListResponse, Cursor> pair) {
        view.setLoading(false);
        Stream.ListResponse streams = pair.first;
        Cursor cursor = pair.second;
        boolean emptyCursor = cursor == null || cursor.getCount() == 0;
        boolean emptyStreams = streams.data == null || streams.data.isEmpty();

        // A null cursor with a failed lookup shows the contacts error; both empty (a null cursor
        // counts as empty) shows the empty state; anything else goes to setContacts, e.g. a 0-row
        // cursor with 3 streams.
        if (cursor == null && !streams.isSuccess()) {
          view.setError(R.string.addressbook_error_contacts);
          view.setEmpty(false);
        } else if (emptyCursor && emptyStreams) {
          view.setError(null);
          view.setEmpty(true);
        } else {
          view.setContacts(cursor, streams);
          view.setError(null);
          view.setEmpty(false);
        }
      }
    }));
  }

  private void setInviteLink(AuthToken token) {
    this.inviteLink = token;
  }

  private void showAddingMessage(Stream stream) {
    errorSubject.onNext(context.getString(R.string.addressbook_adding, stream.getLabel()));
  }

  /**
   * attachStream stores the requested stream in response.data so handleAddFriendResponse can label
   * it and remove it; a response with null data passes through unchanged.
   */
  private Observable<AddFriendStatus.Response> addFriend(final Stream stream) {
    return friendsApi
        .connectStream(stream.name)
        .map((AddFriendStatus.Response response) -> attachStream(stream, response));
  }

  private static AddFriendStatus.Response attachStream(final Stream stream,
      AddFriendStatus.Response response) {
    if (response.data != null) {
      response.data.stream = stream;
    }
    return response;
  }

  /**
   * Pending connections show the added text with the label, others the auto-added text with the
   * handle; both remove the stream and fire resultSubject once.
   */
  private void handleAddFriendResponse(final AddressBookView view,
      AddFriendStatus.Response response) {
    if (response.isSuccess()) {
      if (response.data.isPending()) {
        errorSubject.onNext(
            context.getString(R.string.addressbook_added, response.data.stream.getLabel()));
      } else {
        errorSubject.onNext(
            context.getString(R.string.addressbook_auto_added, response.data.stream.getHandle()));
      }
      view.removeStream(response.data.stream);
      resultSubject.onNext((Void) null);
    } else {
      errorSubject.onNext(getResponseMessage(response));
    }
  }

  /**
   * The null seed runs the first query at once. After that, only a hideLoading value not followed
   * by another within 120 ms triggers a query: values at 0, 50 and 300 ms query for the 50 and 300
   * ones.
   */
  private Observable<Cursor> loadContactsCursor(AddressBookView view) {
    return Observable.concat(
        Observable.just((String) null),
        view.hideLoading().debounce(120L, TIMEOUT_UNIT, mainScheduler))
        .observeOn(ioScheduler)
        .flatMap((Func1<String, Observable<? extends Cursor>>) this::queryContacts);
  }

  /**
   * 200 contacts make three lookups (80, 80, 40) that flatMap runs concurrently, so responses can
   * arrive in any order, and the final sort fixes that. Any failed lookup is logged and then ends
   * the chain with that error.
   */
  private Observable<Stream.ListResponse> loadContacts() {
    return contactSource
        .buffer(80)
        .flatMap(this::lookupContacts)
        .doOnError((Action1<Throwable>) AddressBookPresenter::logLookupError)
        .observeOn(ioScheduler)
        .reduce(new Stream.ListResponse(), AddressBookPresenter::mergeResponses)
        .map(AddressBookPresenter::sortContacts);
  }

  private Observable<Stream.ListResponse> lookupContacts(List<Contact> contacts) {
    Timber.v("Looking up contacts: %s", contacts);
    return addressBookService.lookupAddressBook(Contact.LookupRequest.create(contacts))
        .subscribeOn(ioScheduler);
  }

  private static void logLookupError(Throwable e) {
    Timber.w(e, "Error looking up contacts");
  }

  /**
   * Each stream in s2 gets its id from streamId, and any stream already followed in either
   * direction is dropped; the rest are appended to s1. When s1 has no list, s2 itself becomes the
   * accumulator; a batch with null data is skipped.
   */
  private static Stream.ListResponse mergeResponses(Stream.ListResponse s1, Stream.ListResponse s2) {
    Timber.w("Reduce %s v %s", s1, s2);
    if (s2.data == null) {
      return s1;
    }
    // Drop streams that already have a follow relation either way
    Iterator<Stream> iterator = s2.data.iterator();
    while (iterator.hasNext()) {
      Stream s = iterator.next();
      s.id = s.streamId;
      if (s.youFollow || s.followsYou) {
        iterator.remove();
      }
    }
    // Merge the two lists
    if (s1.data == null) {
      return s2; // Just replace
    }
    s1.data.addAll(s2.data);
    return s1;
  }

  private static Stream.ListResponse sortContacts(Stream.ListResponse streams) {
    Timber.w("Sort %s", streams);
    if (streams.data != null) {
      Collections.sort(streams.data, AddressBookPresenter::compareStreams);
    }
    return streams;
  }

  /**
   * Null streams sort last; non-null ones compare by getLabel.
   */
  private static int compareStreams(Stream o1, Stream o2) {
    if (o1 == null) {
      return 1;
    }
    if (o2 == null) {
      return -1;
    }
    return o1.getLabel().compareTo(o2.getLabel());
  }

  /**
   * first() keeps only the first permission result, so each query yields a single cursor or a
   * single error.
   */
  Observable<Cursor> queryContacts(String filter) {
    Timber.v("queryContacts %s", filter);
    return permissionChecker.requestPermission(android.Manifest.permission.READ_CONTACTS).first()
        .flatMap(this::queryContactsWithPermission);
  }

  /**
   * A denial becomes an error that reaches the combined subscriber's onError. The query reads only
   * the default directory, selects the ContactsProjection columns with no filter and sorts by the
   * primary sort key; a null cursor is emitted as null for onNext to handle.
   */
  private Observable<Cursor> queryContactsWithPermission(PermissionResult result) {
    if (!result.getGranted()) {
      return Observable.error(new ResourceException(getContext(), R.string.error_permission_denied));
    }
    Uri uri = ContactsContract.Contacts.CONTENT_URI.buildUpon()
        .appendQueryParameter(
            ContactsContract.DIRECTORY_PARAM_KEY,
            String.valueOf(ContactsContract.Directory.DEFAULT))
        .build();

    String sortOrder = ContactsContract.Contacts.SORT_KEY_PRIMARY;
    final Cursor cursor = context.getContentResolver().query(
        uri,
        ContactsProjection.CONTACT_COLUMNS,
        null, null,
        sortOrder);

    Timber.v("Cursor=%s", cursor);

    if (cursor == null) {
      return Observable.just((Cursor) null);
    }

    return Observable.just(new TotalCountCursor(cursor));
  }

  @Override public CharSequence getTitle() {
    return getString(R.string.addressbook_title);
  }

  /**
   * Falls back to null when the loader finishes without a contact, then builds and starts the
   * invite on the main thread.
   */
  void openContact(long contactId) {
    ContactLoader.load(context, permissionChecker, contactId)
        .firstOrDefault((Contact) null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(contact -> onContactLoaded(contactId, contact));
  }

  private void onContactLoaded(long contactId, Contact contact) {
    if (contact == null) {
      Timber.w("Couldn't retrieve contact for id=%d", contactId);
      errorSubject.onNext(getString(R.string.error_generic_client));
      return;
    }
    Timber.v("Contact=%s", contact);

    Intent intent = createInviteIntent(contact);
    if (intent == null) {
      errorSubject.onNext(getString(R.string.addressbook_error_no_way));
      return;
    }

    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Timber.w(e, "Couldn't do it");
      errorSubject.onNext(getString(R.string.error_generic_client));
    }
  }

  /**
   * Returns null if there is no link, the link's stream has no name, or the contact has no mobile
   * number and no emails. At most two intents are built, one SMS and one email; the last one built
   * becomes the chooser's target and any earlier one goes in EXTRA_INITIAL_INTENTS, so with both,
   * email is the target and SMS an extra option.
   */
  Intent createInviteIntent(Contact contact) {
    AuthToken link = this.inviteLink;
    if (link == null) {
      return null;
    }
    String fullInviteUrl = link.toStream().name;
    if (fullInviteUrl == null) {
      return null;
    }
    String copy = getResources().getString(R.string.invite_copy, fullInviteUrl);
    StringBuilder uriBuilder = new StringBuilder("smsto:");
    List<Intent> intents = new ArrayList<>(8);

    String phoneNumber = contact.getMobileNumber();
    if (phoneNumber != null) {
      // Resets the builder to the smsto: prefix before appending, giving e.g. smsto:5551234.
      uriBuilder.setLength("smsto:".length());
      uriBuilder.append(phoneNumber);
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.setData(Uri.parse(uriBuilder.toString()));
      intent.putExtra(Intent.EXTRA_TEXT, copy);
      intent.putExtra("sms_body", copy); // SMS
      intents.add(intent);
      Timber.v("Add %s", intent.getData());
    }

    if (contact.hasEmails()) {
      String[] emails = contact.getEmails();
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, emails);
      intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_copy_subject));
      intent.putExtra(Intent.EXTRA_TEXT, copy);
      intents.add(intent);
      Timber.v("Add %s", intent.getData());
    }

    if (intents.isEmpty()) {
      return null;
    }

    Intent chooser = Intent.createChooser(intents.remove(intents.size() - 1),
        context.getString(R.string.invite_to_peach, contact.getTag()));
    if (!intents.isEmpty()) {
      chooser.putExtra(
          Intent.EXTRA_INITIAL_INTENTS,
          (Parcelable[]) intents.toArray(new Intent[intents.size()]));
    }
    return chooser;
  }

  /**
   * Leaves the screen by navigating up to HomeTabsActivity instead of reloading contacts.
   */
  @Override public void refresh() {
    Intent feedIntent = new Intent(context, HomeTabsActivity.class);
    NavUtils.navigateUpTo(activity, feedIntent);
  }

  @Override protected int getLayoutResId() {
    return R.layout.feat_addressbook;
  }
}
