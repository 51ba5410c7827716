/*
 * Creates SimpleNode instances from a RouterInteractor provider and a ViewManager provider. get()
 * resolves both and calls newInstance, which invokes the SimpleNode constructor with bus first and
 * session second.
 */
package app.preferences4;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class PreferenceStoreFactory implements dagger.internal.Factory<SimpleNode> {
    public final javax.inject.Provider<RouterInteractor<?>> bus;
    public final javax.inject.Provider<ViewManager> session;

    public PreferenceStoreFactory(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        this.bus = bus;
        this.session = session;
    }

    public static PreferenceStoreFactory create(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        return new PreferenceStoreFactory(bus, session);
    }

    public static SimpleNode newInstance(RouterInteractor<?> bus, ViewManager session) {
        return new SimpleNode(bus, session);
    }

    @Override
    public SimpleNode get() {
        // Both providers are read on each call, so no SimpleNode is reused across calls.
        return newInstance(this.bus.get(), this.session.get());
    }
}
