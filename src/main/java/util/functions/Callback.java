package util.functions;

/**
 * Receives one value.
 */
public interface Callback<T> {

    void call(T value);
}
