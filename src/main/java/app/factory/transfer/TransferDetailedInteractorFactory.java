/*
 * Constructs a TransferDetailedInteractorImpl from a PluginRegistry and a
 * TransferFlowDismissListener. get() resolves both providers on each call, and newInstance passes
 * them to the constructor in that order, so each call yields a new interactor.
 */
package app.factory.transfer;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.detailed.TransferDetailedInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class TransferDetailedInteractorFactory implements
        Factory<TransferDetailedInteractorImpl> {
    /**
     * PluginRegistry is also the type ServiceFactory produces, and ServicesInteractorFactory takes
     * two of them. Which registry arrives here depends on how this provider is bound.
     */
    public final Provider<PluginRegistry> servicesProvider;

    public final Provider<TransferFlowDismissListener> transferProvider;

    public TransferDetailedInteractorFactory(Provider<PluginRegistry> provider,
            Provider<TransferFlowDismissListener> provider2) {
        this.servicesProvider = provider;
        this.transferProvider = provider2;
    }

    @Override
    public TransferDetailedInteractorImpl get() {
        return newInstance(this.servicesProvider.get(), this.transferProvider.get());
    }

    public static TransferDetailedInteractorFactory create(Provider<PluginRegistry> provider,
            Provider<TransferFlowDismissListener> provider2) {
        return new TransferDetailedInteractorFactory(provider, provider2);
    }

    public static TransferDetailedInteractorImpl newInstance(PluginRegistry pluginRegistry,
            TransferFlowDismissListener transferFlowDismissListener) {
        return new TransferDetailedInteractorImpl(pluginRegistry, transferFlowDismissListener);
    }
}
