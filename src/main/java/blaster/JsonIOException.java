/*
 * Unchecked exception that only wraps another throwable as its cause.
 */
package blaster;

public class JsonIOException extends RuntimeException {

    private static final long serialVersionUID = 1956853325827077349L;
    
    public JsonIOException(Throwable c){
        super(c);
    }
    
    
}
