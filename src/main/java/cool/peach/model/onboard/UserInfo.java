/*
 * Holds a user's email and an email opt-out flag, with a toString form and a Response wrapping it
 * as BaseResponse data.
 */
package cool.peach.model.onboard;

import cool.peach.model.BaseResponse;

public class UserInfo {

    public boolean doNotEmail;
    public String email;

    @Override
    public String toString() {
        return "UserInfo{" +
                "doNotEmail=" + doNotEmail +
                ", email='" + email + '\'' +
                '}';
    }

    /**
     * doNotEmail stays false.
     */
    public static UserInfo withEmail(String email) {
        UserInfo userInfo = new UserInfo();
        userInfo.email = email;
        return userInfo;
    }

    public static class Response extends BaseResponse<UserInfo> {

    }
}
