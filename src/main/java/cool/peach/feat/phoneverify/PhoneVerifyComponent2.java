/*
 * Combines presenter provision for PhoneVerifyFragment with view binding for PhoneVerifyView.
 */
package cool.peach.feat.phoneverify;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface PhoneVerifyComponent2 extends
        PresenterProvider<PhoneVerifyFragment>,
        ViewBinder<PhoneVerifyView> {
}
