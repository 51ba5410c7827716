package app.receipt;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class ReceiptFactory implements a40.d_2<ShortcutNode> {
    public final f50.a_2<RouterInteractor<?>> bus;
    public final f50.a_2<ViewManager> session;

    public ReceiptFactory(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        this.bus = bus;
        this.session = session;
    }

    public static ReceiptFactory create(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        return new ReceiptFactory(bus, session);
    }

    public static ShortcutNode newInstance(RouterInteractor<?> bus, ViewManager session) {
        return new ShortcutNode(bus, session);
    }

    @Override
    public ShortcutNode get() {
        // bus is fetched before session, matching the ShortcutNode constructor order. Every call
        // returns a separate ShortcutNode.
        return newInstance(this.bus.get(), this.session.get());
    }
}
