package cool.peach.core;

import android.content.Context;

import cool.peach.core.contract.ContextFactory;

/**
 * Builds its presenter through the provider that {@link ContextFactory#create} returns.
 */
public abstract class ComponentPresenterFactory<Impl extends Presenter<?>>
        implements PresenterFactory<Impl>, ContextFactory<PresenterProvider<Impl>> {

    /**
     * Each call goes through create(context) again before taking the presenter from it.
     */
    @Override
    public Impl createPresenter(Context context) {
        return create(context).get();
    }
}
