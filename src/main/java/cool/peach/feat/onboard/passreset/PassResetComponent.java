/*
 * Declares no members of its own; it is the PresenterProvider for PassResetPresenter that
 * PassResetFactory.create returns.
 */
package cool.peach.feat.onboard.passreset;

import cool.peach.core.PresenterProvider;

public interface PassResetComponent extends PresenterProvider<PassResetPresenter> {
}
