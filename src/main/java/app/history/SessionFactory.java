/*
 * Creates an OverviewCombinedViewController from a RouterInteractor, a ViewDetails and a
 * ViewManager. get() resolves each from its provider and passes them to newInstance, which calls
 * the constructor.
 */
package app.history;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

public final class SessionFactory implements dagger.internal.Factory<OverviewCombinedViewController> {
    /**
     * Because of the wildcard type, any RouterInteractor parameterisation bound in the graph is
     * accepted.
     */
    public final javax.inject.Provider<RouterInteractor<?>> bus;
    public final javax.inject.Provider<ViewDetails> gateway;
    public final javax.inject.Provider<ViewManager> viewManager;

    public SessionFactory(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewDetails> gateway, javax.inject.Provider<ViewManager> viewManager) {
        this.bus = bus;
        this.gateway = gateway;
        this.viewManager = viewManager;
    }

    public static SessionFactory create(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewDetails> gateway, javax.inject.Provider<ViewManager> viewManager) {
        return new SessionFactory(bus, gateway, viewManager);
    }

    public static OverviewCombinedViewController newInstance(RouterInteractor<?> bus, ViewDetails gateway, ViewManager viewManager) {
        return new OverviewCombinedViewController(bus, gateway, viewManager);
    }

    @Override
    public OverviewCombinedViewController get() {
        // All three providers are read on each call and a new controller is built; nothing is
        // cached here.
        return newInstance(this.bus.get(), this.gateway.get(), this.viewManager.get());

    }
}
