package cool.peach.feat.addressbook;

import cool.peach.model.Contact;
import cool.peach.model.Stream;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface. It POSTs the contact lookup request as the JSON body and returns the
 * matching streams.
 */
public interface AddressBookService {
  @POST("/user/lookupAddressBook")
  e.a_2<Stream.ListResponse> lookupAddressBook(@Body Contact.LookupRequest req);
}
