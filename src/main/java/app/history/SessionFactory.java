package app.history;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

public final class SessionFactory implements a40.d_2<OverviewCombinedViewController> {
    public final f50.a_2<RouterInteractor<?>> bus;
    public final f50.a_2<ViewDetails> gateway;
    public final f50.a_2<ViewManager> viewManager;

    public SessionFactory(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewDetails> gateway, f50.a_2<ViewManager> viewManager) {
        this.bus = bus;
        this.gateway = gateway;
        this.viewManager = viewManager;
    }

    public static SessionFactory create(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewDetails> gateway, f50.a_2<ViewManager> viewManager) {
        return new SessionFactory(bus, gateway, viewManager);
    }

    /**
     * Parameter order matches the OverviewCombinedViewController constructor: bus, gateway,
     * viewManager. All three types differ, so a misordering fails to compile.
     */
    public static OverviewCombinedViewController newInstance(RouterInteractor<?> bus, ViewDetails gateway, ViewManager viewManager) {
        return new OverviewCombinedViewController(bus, gateway, viewManager);
    }

    @Override
    public OverviewCombinedViewController get() {
        // Builds a new controller per call and keeps no reference to it.
        return newInstance(this.bus.get(), this.gateway.get(), this.viewManager.get());

    }
}
