/*
 * Supplies WalletLogNode instances from two providers, a router interactor and a view manager. On
 * every get call it draws a value from each provider and builds a new node.
 */
package app.session6;

import app.router.RouterInteractor;

import app.common.ViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<WalletLogNode> {
    /**
     * configProvider holds the ViewManager provider. It is declared first but passed second, after
     * the router interactor, in create, newInstance and get.
     */
    public final Provider<ViewManager> configProvider;
    public final Provider<RouterInteractor<?>> managerProvider;

    public SessionManagerFactory(Provider<RouterInteractor<?>> managerProvider, Provider<ViewManager> configProvider) {
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
    }

    public static SessionManagerFactory create(Provider<RouterInteractor<?>> managerProvider, Provider<ViewManager> configProvider) {
        return new SessionManagerFactory(managerProvider, configProvider);
    }

    public static WalletLogNode newInstance(RouterInteractor<?> manager, ViewManager config) {
        return new WalletLogNode(manager, config);
    }

    @Override
    public WalletLogNode get() {
        return newInstance(this.managerProvider.get(), this.configProvider.get());
    }
}
