/*
 * Sets GifPicker's package-private context and requestManager fields from two Providers. Each
 * injectMembers call asks both providers once, so whether pickers share a Context or
 * RequestManager depends on those providers.
 */
package cool.peach.ui.dialog;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;

public final class GifPickerMembersInjector implements MembersInjector<GifPicker>
{
  private final Provider<Context> contextProvider;
  private final Provider<RequestManager> requestManagerProvider;

  public GifPickerMembersInjector(Provider<Context> contextProvider, Provider<RequestManager> requestManagerProvider)
  {
    // These asserts only run when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override public void injectMembers(GifPicker instance)
  {
    if (instance == null) {
      // A null instance fails at once instead of surfacing later as an unset field.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.requestManager = requestManagerProvider.get();
  }

  public static MembersInjector<GifPicker> newInstance(Provider<Context> contextProvider, Provider<RequestManager> requestManagerProvider)
  {
    return new GifPickerMembersInjector(contextProvider, requestManagerProvider);
  }
}
