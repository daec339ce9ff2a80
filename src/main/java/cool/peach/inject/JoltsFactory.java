/*
 * Supplies the jolt list Observable from JoltsModule, passing in the Context and Blaster that its
 * providers return.
 */
package cool.peach.inject;

import android.content.Context;
import blaster.Blaster;
import cool.peach.model.Jolt;
import java.util.List;
import rx.Observable;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides JoltsModule.provideJolts: the jolts from the app's assets.
 */
public final class JoltsFactory implements Factory<Observable<List<Jolt>>> {
  private final JoltsModule module;
  private final Provider<Context> context;
  private final Provider<Blaster> blaster;

  public JoltsFactory(JoltsModule module, Provider<Context> context, Provider<Blaster> blaster) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert blaster != null;
    this.blaster = blaster;
  }

  @Override
  public Observable<List<Jolt>> get() {
    // The Observable comes back unsubscribed. The jolts.json asset is read only when someone
    // subscribes, on the io scheduler, and a failed read gives an empty list instead of an error.
    Observable<List<Jolt>> provided = module.provideJolts(context.get(), blaster.get());
    // Null is refused here; an empty jolt list is not null, so it passes.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<List<Jolt>>> create(JoltsModule module, Provider<Context> context, Provider<Blaster> blaster) {
    return new JoltsFactory(module, context, blaster);
  }
}
