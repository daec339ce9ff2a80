/*
 * Password-reset request: ofEmail sets the email, while returnLink keeps its fixed default URI
 * unless it is reassigned.
 */
package cool.peach.model;

public class PassResetRequest {
    public String email;
    public String returnLink = "peach://recover";

    public static PassResetRequest ofEmail(String email) {
        final PassResetRequest request = new PassResetRequest();
        request.email = email;
        return request;
    }
}
