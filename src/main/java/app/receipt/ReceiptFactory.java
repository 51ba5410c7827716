/*
 * Creates ShortcutNode instances from a RouterInteractor and a ViewManager. get() resolves both
 * providers and passes them through newInstance to the ShortcutNode constructor, with bus first.
 */
package app.receipt;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class ReceiptFactory implements dagger.internal.Factory<ShortcutNode> {
    public final javax.inject.Provider<RouterInteractor<?>> bus;
    public final javax.inject.Provider<ViewManager> session;

    public ReceiptFactory(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        this.bus = bus;
        this.session = session;
    }

    public static ReceiptFactory create(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        return new ReceiptFactory(bus, session);
    }

    /**
     * Lets callers build a ShortcutNode from ready values without going through the providers.
     */
    public static ShortcutNode newInstance(RouterInteractor<?> bus, ViewManager session) {
        return new ShortcutNode(bus, session);
    }

    @Override
    public ShortcutNode get() {
        return newInstance(this.bus.get(), this.session.get());
    }
}
