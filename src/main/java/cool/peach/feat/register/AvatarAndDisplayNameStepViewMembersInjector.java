package cool.peach.feat.register;

import android.support.design.widget.CoordinatorLayout;

import cool.peach.util.image.ImageLoader;

/**
 * Sets the step view's image loader after the CoordinatorLayout members are injected.
 */
public final class AvatarAndDisplayNameStepViewMembersInjector implements a.b_2<AvatarAndDisplayNameStepView> {
    private final a.b_2<CoordinatorLayout> parentInjector;
    private final javax.a.a_2<ImageLoader> profileProvider;

    public AvatarAndDisplayNameStepViewMembersInjector(a.b_2<CoordinatorLayout> parentInjector, javax.a.a_2<ImageLoader> profileProvider) {  
        assert parentInjector != null;
        this.parentInjector = parentInjector;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
    }

    @Override
    public void a(AvatarAndDisplayNameStepView instance) {  
        // Fails fast with a clear message instead of partially injecting.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent members go first so superclass fields are set before this class's.
        parentInjector.a(instance);
        instance.imageLoader = profileProvider.b();
    }

    public static a.b_2<AvatarAndDisplayNameStepView> create(a.b_2<CoordinatorLayout> parentInjector, javax.a.a_2<ImageLoader> profileProvider) {  
        return new AvatarAndDisplayNameStepViewMembersInjector(parentInjector, profileProvider);
    }
}
