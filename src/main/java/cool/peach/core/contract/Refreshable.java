package cool.peach.core.contract;

/**
 * Interface for objects that can be refreshed
 */
public interface Refreshable {

    /**
     * Asks the object to reload its state. It takes no arguments and returns nothing.
     */
    public void refresh();
}
