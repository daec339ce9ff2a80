/*
 * Holds one verified flag; Response wraps it as a BaseResponse payload.
 */
package cool.peach.model.phoneverify;

import cool.peach.model.BaseResponse;

public class PhoneVerifyCheck {
    public boolean verified;

    public static class Response extends BaseResponse<PhoneVerifyCheck> {}
}
