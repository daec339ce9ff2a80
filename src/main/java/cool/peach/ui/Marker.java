/*
 * Declares no methods, so implementing it adds nothing beyond the type itself.
 */
package cool.peach.ui;

public interface Marker {
}
