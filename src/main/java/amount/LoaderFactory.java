/*
 * Supplies SavingWithdrawNode instances through Dagger's Factory interface by holding three
 * providers. On each get call it pulls one value from each provider and passes them to
 * newInstance. Nothing is cached, so every get call asks every provider again and returns a new
 * node.
 */
package amount;

import app.router.RouterInteractor;

import app.common.ViewDetails;

import app.common.ViewManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an SavingWithdrawNode from a router interactor, view details and a view manager.
 */
public final class LoaderFactory implements Factory<SavingWithdrawNode> {
    public final Provider<ViewDetails> configProvider;
    public final Provider<RouterInteractor<?>> managerProvider;
    public final Provider<ViewManager> settingsProvider;

    /**
     * The order of these parameters, not the order the fields are declared in, is the order that
     * create, newInstance and get all follow: router interactor, view details, view manager.
     */
    public LoaderFactory(Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> configProvider, Provider<ViewManager> settingsProvider) {
        this.managerProvider = managerProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
    }

    public static LoaderFactory create(Provider<RouterInteractor<?>> managerProvider, Provider<ViewDetails> configProvider, Provider<ViewManager> settingsProvider) {
        return new LoaderFactory(managerProvider, configProvider, settingsProvider);
    }

    public static SavingWithdrawNode newInstance(RouterInteractor<?> manager, ViewDetails config, ViewManager settings) {
        return new SavingWithdrawNode(manager, config, settings);
    }

    @Override
    public SavingWithdrawNode get() {
        return newInstance(this.managerProvider.get(), this.configProvider.get(), this.settingsProvider.get());
    }
}
