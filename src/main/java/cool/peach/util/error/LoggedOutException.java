/*
 * Checked exception for a logged-out state; the loggedOut factory sets the intentional flag, while
 * plain construction leaves it false, and toString prints that flag.
 */
package cool.peach.util.error;

public class LoggedOutException extends Exception {
    private boolean intentional;

    public static LoggedOutException loggedOut() {
        LoggedOutException loggedOutException = new LoggedOutException();
        loggedOutException.intentional = true;
        return loggedOutException;
    }

    @Override
    public String toString() {
        return String.format("{LoggedOut;intentional=%s}", intentional);
    }
}
