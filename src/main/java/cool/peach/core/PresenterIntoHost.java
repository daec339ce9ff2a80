/*
 * The contract a Context must meet to receive factories from Presenter.navigateInto.
 */
package cool.peach.core;

public interface PresenterIntoHost {

    void navigateInto(PresenterFactory<?> presenterFactory);
}
