/*
 * Injects AvatarAndDisplayNameStepView by running the CoordinatorLayout parent injector and then
 * setting imageLoader from its provider. The constructor asserts that both arguments are non-null,
 * which is checked only with assertions enabled, and create() forwards to it.
 */
package cool.peach.feat.register;

import android.support.design.widget.CoordinatorLayout;

import cool.peach.util.image.ImageLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AvatarAndDisplayNameStepViewMembersInjector implements MembersInjector<AvatarAndDisplayNameStepView> {
    private final MembersInjector<CoordinatorLayout> parentInjector;
    private final Provider<ImageLoader> profileProvider;

    public AvatarAndDisplayNameStepViewMembersInjector(MembersInjector<CoordinatorLayout> parentInjector, Provider<ImageLoader> profileProvider) {  
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
    }

    @Override
    public void injectMembers(AvatarAndDisplayNameStepView instance) {  
        // A null instance is rejected before any injection runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        parentInjector.injectMembers(instance);
        // profileProvider feeds the imageLoader field, and get() is called once for each view
        // injected.
        instance.imageLoader = profileProvider.get();
    }

    public static MembersInjector<AvatarAndDisplayNameStepView> create(MembersInjector<CoordinatorLayout> parentInjector, Provider<ImageLoader> profileProvider) {  
        return new AvatarAndDisplayNameStepViewMembersInjector(parentInjector, profileProvider);
    }
}
