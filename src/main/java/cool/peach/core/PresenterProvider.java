/*
 * Contract for anything that hands out a presenter of a given type through get.
 */
package cool.peach.core;

public interface PresenterProvider<Impl extends Presenter<?>> {
    Impl get();
}
