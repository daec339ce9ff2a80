/*
 * Builds a StreamTutorial with its no-argument constructor and then has the injector set its
 * fields, so every tutorial handed out by get() is new and already filled.
 */
package cool.peach.feat.stream;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class StreamTutorialFactory implements Factory<StreamTutorial> {
  private final MembersInjector<StreamTutorial> tutorialInjector;

  public StreamTutorialFactory(MembersInjector<StreamTutorial> tutorialInjector) {
    assert tutorialInjector != null;
    this.tutorialInjector = tutorialInjector;
  }

  @Override public StreamTutorial get() {
    StreamTutorial instance = new StreamTutorial();
    tutorialInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static factory returning the Factory interface.
   */
  public static Factory<StreamTutorial> create(MembersInjector<StreamTutorial> tutorialInjector) {
    return new StreamTutorialFactory(tutorialInjector);
  }
}
