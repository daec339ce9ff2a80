/*
 * Declares no members of its own; it is only the PresenterProvider for CodeSubmitPresenter.
 */
package cool.peach.feat.phoneverify;

import cool.peach.core.PresenterProvider;

public interface PhoneVerifyComponent extends PresenterProvider<CodeSubmitPresenter> {

}
