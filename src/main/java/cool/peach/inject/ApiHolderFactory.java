/*
 * Dagger Factory for MentionAutoCompleteConfig. get() creates a new instance with the no-argument
 * constructor and then passes it to the MembersInjector given at construction, such as one from
 * AuthApiMembersInjector.create, so its fields are filled before it is returned.
 */
package cool.peach.inject;

import dagger.MembersInjector;

import dagger.internal.Factory;

public final class ApiHolderFactory implements
        Factory<MentionsAutocomplete.MentionAutoCompleteConfig> {

    private final MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> membersInjector;

    public ApiHolderFactory(
            MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override public MentionsAutocomplete.MentionAutoCompleteConfig get() {
        MentionsAutocomplete.MentionAutoCompleteConfig instance =
                new MentionsAutocomplete.MentionAutoCompleteConfig();
        // Injection must come before the return; otherwise a caller would get a config whose
        // injected fields are still unset.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MentionsAutocomplete.MentionAutoCompleteConfig> create(
            MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig>
                    membersInjector) {
        return new ApiHolderFactory(membersInjector);
    }
}
