/*
 * Supplies AddressBookService by passing the Retrofit instance from its provider to
 * AddressBookFactory.createService, once per get() call.
 */
package cool.peach.feat.addressbook;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddressBookServiceProvider implements Factory<AddressBookService> {
  private final AddressBookFactory module;

  private final Provider<Retrofit> retrofitProvider;

  public AddressBookServiceProvider(AddressBookFactory module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null service from createService is rejected here with a NullPointerException instead of
   * reaching the presenter.
   */
  @Override
  public AddressBookService get() {
    AddressBookService service = module.createService(retrofitProvider.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<AddressBookService> create(AddressBookFactory module,
      Provider<Retrofit> retrofitProvider) {
    return new AddressBookServiceProvider(module, retrofitProvider);
  }
}
