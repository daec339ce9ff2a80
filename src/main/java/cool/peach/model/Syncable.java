/*
 * Accessors and setters a caller needs to track a stream's position, paging cursor, tokens,
 * last-read time and whether more or any data exists.
 */
package cool.peach.model;

public interface Syncable {
    void setPosition(int chat, int position);

    void setCursor(String cursor);

    String getUserToken();

    String getStreamToken();

    String getCursor();

    long getLastRead();

    boolean hasMore();

    boolean isEmpty();
}
