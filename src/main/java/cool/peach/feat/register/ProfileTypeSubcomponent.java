/*
 * Marks the ProfileTypeScreen provider as a PresenterProvider, adding no members of its own.
 */
package cool.peach.feat.register;

import cool.peach.core.PresenterProvider;

public interface ProfileTypeSubcomponent extends PresenterProvider<ProfileTypeScreen> {
}
