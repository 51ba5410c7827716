/*
 * Builds SearchHistoryNode instances from a RouterInteractor and a ViewManager. get() resolves
 * both providers and forwards them through newInstance, which calls the SearchHistoryNode
 * constructor with bus and then session.
 */
package app.settings3;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class SettingsClientFactory implements dagger.internal.Factory<SearchHistoryNode> {
    public final javax.inject.Provider<RouterInteractor<?>> bus;
    public final javax.inject.Provider<ViewManager> session;

    public SettingsClientFactory(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        this.bus = bus;
        this.session = session;
    }

    public static SettingsClientFactory create(javax.inject.Provider<RouterInteractor<?>> bus, javax.inject.Provider<ViewManager> session) {
        return new SettingsClientFactory(bus, session);
    }

    public static SearchHistoryNode newInstance(RouterInteractor<?> bus, ViewManager session) {
        return new SearchHistoryNode(bus, session);
    }

    @Override
    public SearchHistoryNode get() {
        // Both providers are read on every call and a new SearchHistoryNode is returned each time;
        // nothing is stored between calls.
        return newInstance(this.bus.get(), this.session.get());
    }
}
