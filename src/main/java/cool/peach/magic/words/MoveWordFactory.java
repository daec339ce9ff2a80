/*
 * Creates MoveWord instances: each get() call builds a new word through its package-private
 * constructor, reachable because this class shares the package, and runs the members injector on
 * it before returning.
 */
package cool.peach.magic.words;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MoveWordFactory implements Factory<MoveWord> {

    private final MembersInjector<MoveWord> membersInjector;

    public MoveWordFactory(MembersInjector<MoveWord> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public MoveWord get() {
        MoveWord instance = new MoveWord();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MoveWord> create(MembersInjector<MoveWord> membersInjector) {
        return new MoveWordFactory(membersInjector);
    }
}
