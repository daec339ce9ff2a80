/*
 * Contract for accepting a factory for any presenter type in order to register it.
 */
package cool.peach.core;

public interface PresenterRegistrar {
    void register(PresenterFactory<?> presenterFactory);
}
