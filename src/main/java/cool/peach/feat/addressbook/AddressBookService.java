/*
 * Declares the Retrofit endpoint that posts a batch contact lookup to /user/lookupAddressBook and
 * emits the matching streams.
 */
package cool.peach.feat.addressbook;

import cool.peach.model.Contact;
import cool.peach.model.Stream;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface AddressBookService {
  @POST("/user/lookupAddressBook")
  Observable<Stream.ListResponse> lookupAddressBook(@Body Contact.LookupRequest req);
}
