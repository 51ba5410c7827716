package app.settings3;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class SettingsClientFactory implements a40.d_2<SearchHistoryNode> {
    public final f50.a_2<RouterInteractor<?>> bus;
    public final f50.a_2<ViewManager> session;

    public SettingsClientFactory(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        this.bus = bus;
        this.session = session;
    }

    public static SettingsClientFactory create(f50.a_2<RouterInteractor<?>> bus, f50.a_2<ViewManager> session) {
        return new SettingsClientFactory(bus, session);
    }

    public static SearchHistoryNode newInstance(RouterInteractor<?> bus, ViewManager session) {
        return new SearchHistoryNode(bus, session);
    }

    @Override
    public SearchHistoryNode get() {
        // bus is fetched before session, matching the SearchHistoryNode constructor order. Every
        // call yields a separate SearchHistoryNode.
        return newInstance(this.bus.get(), this.session.get());
    }
}
