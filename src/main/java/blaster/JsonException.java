package blaster;

/**
 * Unchecked error for JSON that can't be read: a syntax error, an unexpected token or a value of
 * the wrong form.
 */
public class JsonException extends RuntimeException {

    private static final long serialVersionUID = -3528306211564227441L;

    public JsonException(String message) {
        super(message);
    }

    public JsonException(Throwable cause) {
        super(cause);
    }

}
