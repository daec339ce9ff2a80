/*
 * Joins the presenter provider and view binder contracts for the avatar and display-name step into
 * one interface.
 */
package cool.peach.feat.register;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface AvatarAndDisplayNameStepComponent
    extends PresenterProvider<AvatarAndDisplayNamePresenter>,
            ViewBinder<AvatarAndDisplayNameStepView> {

}
