/*
 * Sets each StreamPresenter field from its own provider. The providers are stored at construction
 * and read on each injectMembers call. The dialog provider is the exception: it is wrapped in a
 * DoubleCheckLazy, so the dialog is created only when the presenter first asks for it. The asserts
 * run only when Java assertions are enabled.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import android.content.Context;

import cool.peach.model.Stream;
import cool.peach.ui.DelayedProgressDialog;
import cool.peach.ui.dialog.PromptFactory;
import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;
import javax.inject.Provider;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class StreamPresenterMembersInjector implements MembersInjector<StreamPresenter> {
  /**
   * Subject through which the presenter posts user messages.
   */
  private final Provider<PublishSubject<CharSequence>> messengerProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<StreamApi> serviceProvider;
  private final Provider<Stream> streamProvider;
  /**
   * Supplies isFriend, which the presenter uses to allow comments and passes to
   * PostSharer.prepareShare.
   */
  private final Provider<Boolean> friendProvider;
  private final Provider<DelayedProgressDialog> dialogProvider;
  private final Provider<PromptFactory> flagDialogProvider;
  /**
   * A second Scheduler, used by the presenter's flag chain; it differs from schedulerProvider only
   * by its position in the parameter list.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Parameter order must match create() exactly. Two pairs share a type: scheduler and uiScheduler
   * are both Scheduler, and context and activity providers both supply contexts. The compiler would
   * not catch a swap.
   */
  public StreamPresenterMembersInjector(Provider<PublishSubject<CharSequence>> messengerProvider, Provider<Context> contextProvider, Provider<Activity> activityProvider, Provider<Scheduler> schedulerProvider, Provider<StreamApi> serviceProvider, Provider<Stream> streamProvider, Provider<Boolean> friendProvider, Provider<DelayedProgressDialog> dialogProvider, Provider<PromptFactory> flagDialogProvider, Provider<Scheduler> uiSchedulerProvider) {  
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
  public void injectMembers(StreamPresenter instance) {  
    // Fails immediately with a message instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.messenger = messengerProvider.get();
    instance.context = contextProvider.get();
    instance.activity = activityProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.service = serviceProvider.get();
    instance.stream = streamProvider.get();
    // isFriend is a primitive, so a null Boolean from friendProvider would throw
    // NullPointerException during unboxing here.
    instance.isFriend = friendProvider.get();
    // dialogProvider is wrapped, not read here. The presenter gets the dialog through get() at each
    // show and hide.
    instance.dialogProvider = DoubleCheckLazy.create(dialogProvider);
    instance.flagDialog = flagDialogProvider.get();
    // No assignment here reads another field, so their order does not affect the result.
    instance.uiScheduler = uiSchedulerProvider.get();
  }

  /**
   * Static entry point with the same parameter order as the constructor; it passes the arguments
   * through unchanged.
   */
  public static MembersInjector<StreamPresenter> create(Provider<PublishSubject<CharSequence>> messengerProvider, Provider<Context> contextProvider, Provider<Activity> activityProvider, Provider<Scheduler> schedulerProvider, Provider<StreamApi> serviceProvider, Provider<Stream> streamProvider, Provider<Boolean> friendProvider, Provider<DelayedProgressDialog> dialogProvider, Provider<PromptFactory> flagDialogProvider, Provider<Scheduler> uiSchedulerProvider) {  
      return new StreamPresenterMembersInjector(messengerProvider, contextProvider, activityProvider, schedulerProvider, serviceProvider, streamProvider, friendProvider, dialogProvider, flagDialogProvider, uiSchedulerProvider);
  }
}
