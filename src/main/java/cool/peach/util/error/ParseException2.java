/*
 * IOException that wraps parse failures; withSource returns a new instance with the same cause and
 * a message prefixed with the source name.
 */
package cool.peach.util.error;

import java.io.IOException;

public class ParseException2 extends IOException {
    public ParseException2(Exception ex) {
        super(ex);
    }

    public ParseException2(Throwable throwable, String message) {
        super(message, throwable);
    }

    public ParseException2 withSource(String source) {
        return new ParseException2(getCause(), "Error parsing " + source + "; " + getMessage());
    }
}
