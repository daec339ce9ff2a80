/*
 * Supplies EventsWord instances: each get() call constructs a new word and immediately runs the
 * members injector on it, so callers receive it with its members already injected.
 */
package cool.peach.magic.words;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class EventsWordFactory implements Factory<EventsWord> {

    private final MembersInjector<EventsWord> membersInjector;

    public EventsWordFactory(MembersInjector<EventsWord> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public EventsWord get() {
        EventsWord instance = new EventsWord();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<EventsWord> create(MembersInjector<EventsWord> membersInjector) {
        return new EventsWordFactory(membersInjector);
    }
}
