package cool.peach.core.contract;

/**
 * Listener for back press events.
 */
public interface BackPressListener {
    /**
     * The boolean result tells the caller whether this listener handled the press.
     */
    public boolean onBackPressed();
}
