package cool.peach.feat.stream;

import android.app.Activity;
import android.content.Context;

import cool.peach.model.Stream;
import cool.peach.ui.DelayedProgressDialog;
import cool.peach.ui.dialog.PromptFactory;

/**
 * Sets every StreamPresenter field from its provider. scheduler and uiScheduler share a type, so
 * only their order in the constructor and in create() tells them apart.
 */
public final class StreamPresenterMembersInjector implements a.b_2<StreamPresenter> {
  private final javax.a.a_2<e.i.b_2<CharSequence>> messengerProvider;
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<Activity> activityProvider;
  private final javax.a.a_2<e.d_2> schedulerProvider;
  private final javax.a.a_2<StreamApi> serviceProvider;
  private final javax.a.a_2<Stream> streamProvider;
  private final javax.a.a_2<Boolean> friendProvider;
  private final javax.a.a_2<DelayedProgressDialog> dialogProvider;
  private final javax.a.a_2<PromptFactory> flagDialogProvider;
  private final javax.a.a_2<e.d_2> uiSchedulerProvider;

  /**
   * Parameter order must match create() exactly. Two pairs share a type: scheduler and uiScheduler
   * are both e.d_2, and context and activity providers both supply contexts. The compiler would
   * not catch a swap.
   */
  public StreamPresenterMembersInjector(javax.a.a_2<e.i.b_2<CharSequence>> messengerProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<Activity> activityProvider, javax.a.a_2<e.d_2> schedulerProvider, javax.a.a_2<StreamApi> serviceProvider, javax.a.a_2<Stream> streamProvider, javax.a.a_2<Boolean> friendProvider, javax.a.a_2<DelayedProgressDialog> dialogProvider, javax.a.a_2<PromptFactory> flagDialogProvider, javax.a.a_2<e.d_2> uiSchedulerProvider) {  
    assert messengerProvider != null;
    this.messengerProvider = messengerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert friendProvider != null;
    this.friendProvider = friendProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert flagDialogProvider != null;
    this.flagDialogProvider = flagDialogProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override 
  public void a(StreamPresenter instance) {  
    // Null instances are rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messenger = messengerProvider.b();
    instance.context = contextProvider.b();
    instance.activity = activityProvider.b();
    instance.scheduler = schedulerProvider.b();
    instance.service = serviceProvider.b();
    instance.stream = streamProvider.b();
    // Unboxes the provided Boolean; a null value from friendProvider would throw here.
    instance.isFriend = friendProvider.b();
    // dialogProvider is wrapped, not read here. The presenter gets the dialog through a() at each
    // show and hide.
    instance.dialogProvider = a.a.a_2.a(dialogProvider);
    instance.flagDialog = flagDialogProvider.b();
    instance.uiScheduler = uiSchedulerProvider.b();
  }

  public static a.b_2<StreamPresenter> create(javax.a.a_2<e.i.b_2<CharSequence>> messengerProvider, javax.a.a_2<Context> contextProvider, javax.a.a_2<Activity> activityProvider, javax.a.a_2<e.d_2> schedulerProvider, javax.a.a_2<StreamApi> serviceProvider, javax.a.a_2<Stream> streamProvider, javax.a.a_2<Boolean> friendProvider, javax.a.a_2<DelayedProgressDialog> dialogProvider, javax.a.a_2<PromptFactory> flagDialogProvider, javax.a.a_2<e.d_2> uiSchedulerProvider) {  
      return new StreamPresenterMembersInjector(messengerProvider, contextProvider, activityProvider, schedulerProvider, serviceProvider, streamProvider, friendProvider, dialogProvider, flagDialogProvider, uiSchedulerProvider);
  }
}
