/*
 * Supplies the tutorial step strings by passing the provided Context to
 * TutorialStepsLoader.loadSteps. The Context is fetched on each provide() call, and a null array
 * throws NullPointerException.
 */
package cool.peach.inject;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TutorialStepsFactory implements Factory<String[]> {
  private final TutorialStepsLoader loader;

  private final Provider<Context> context;

  public TutorialStepsFactory(
      TutorialStepsLoader loader, Provider<Context> context) {
    assert loader != null;
    this.loader = loader;
    assert context != null;
    this.context = context;
  }

  @Override
  public String[] get() {
    return provide();
  }

  public String[] provide() {
    // An empty resource array is not null, so it passes the check and is returned as is.
    String[] steps = loader.loadSteps(context.get());
    if (steps == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return steps;
  }

  public static Factory<String[]> create(
      TutorialStepsLoader loader, Provider<Context> context) {
    return new TutorialStepsFactory(loader, context);
  }
}
