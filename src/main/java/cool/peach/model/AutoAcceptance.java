/*
 * Holds the auto-accept flag, and Response wraps it in the shared response envelope.
 */
package cool.peach.model;

public class AutoAcceptance {

    public boolean autoAccept;

    private String displayName;

    @Override
    public String toString()    {
        if(displayName == null) {
            return super.toString();
        }
        return displayName;
    }

    public static class Response extends BaseResponse<AutoAcceptance> {}
}
