/*
 * Lets a paged result expose its cursor and report whether it holds nothing.
 */
package cool.peach.model;

public interface Paged {
    String getCursor();

    boolean isEmpty();
}
