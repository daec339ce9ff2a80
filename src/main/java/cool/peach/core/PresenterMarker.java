package cool.peach.core;

/**
 * Marker interface.
 */
public interface PresenterMarker {
}
