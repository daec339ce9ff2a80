/*
 * Base model for push packets: a type tag, plus a payload whose class each subclass fixes through
 * T.
 */
package cool.peach.model.push;

public abstract class PushPacket<T> {
    public enum Type {
        CHAT$CREATE,
        CHAT$DELETE,
        CHAT$READ,
        CHAT$LIKE,
        UNKNOWN
    }

    public Type type;
    public T data;

    static class UnknownPkt extends PushPacket<Void> {}

}
