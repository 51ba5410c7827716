package app.preferences4;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class PreferenceStoreFactory implements a40.d_2<SimpleNode> {
    public final f50.a_2<RouterInteractor<?>> bus;
    public final f50.a_2<ViewManager> session;

    public PreferenceStoreFactory(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        this.bus = bus;
        this.session = session;
    }

    public static PreferenceStoreFactory create(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        return new PreferenceStoreFactory(bus, session);
    }

    public static SimpleNode newInstance(RouterInteractor<?> bus, ViewManager session) {
        return new SimpleNode(bus, session);
    }

    @Override
    public SimpleNode get() {
        // bus is fetched before session, matching the SimpleNode constructor order. Each call
        // returns a new SimpleNode, and none is cached.
        return newInstance(this.bus.get(), this.session.get());
    }
}
