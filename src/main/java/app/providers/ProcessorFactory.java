/*
 * Creates PegaOfferService instances from five injected collaborators: a GooglePayRepository, a
 * NodeFactory, a RecurringLoginNodeBuilder, a RouterInteractor and a ViewManager. The providers
 * are stored at construction. get() resolves them in constructor order, and newInstance passes the
 * results by position to the service constructor. SessionFactory in this package is a factory for
 * the GooglePayRepository type this service takes.
 */
package app.providers;

import dagger.internal.Factory;

import app.node.NodeFactory;

import ralsaNex.RecurringLoginNodeBuilder;

import app.common.ViewManager;

import app.router.RouterInteractor;

public final class ProcessorFactory implements Factory<PegaOfferService> {
    public final javax.inject.Provider<NodeFactory> cryptoProvider;
    public final javax.inject.Provider<ViewManager> configProvider;
    public final javax.inject.Provider<RouterInteractor<?>> handlerProvider;
    public final javax.inject.Provider<GooglePayRepository> hostProvider;
    public final javax.inject.Provider<RecurringLoginNodeBuilder> storageProvider;

    /**
     * Constructor order is repository, node factory, login node builder, router interactor, then
     * view manager. These are stored in hostProvider, cryptoProvider, storageProvider,
     * handlerProvider and configProvider respectively.
     */
    public ProcessorFactory(javax.inject.Provider<GooglePayRepository> provider, javax.inject.Provider<NodeFactory> provider2, javax.inject.Provider<RecurringLoginNodeBuilder> provider3, javax.inject.Provider<RouterInteractor<?>> provider4, javax.inject.Provider<ViewManager> provider5) {
        this.hostProvider = provider;
        this.cryptoProvider = provider2;
        this.storageProvider = provider3;
        this.handlerProvider = provider4;
        this.configProvider = provider5;
    }

    public static ProcessorFactory create(javax.inject.Provider<GooglePayRepository> provider, javax.inject.Provider<NodeFactory> provider2, javax.inject.Provider<RecurringLoginNodeBuilder> provider3, javax.inject.Provider<RouterInteractor<?>> provider4, javax.inject.Provider<ViewManager> provider5) {
        return new ProcessorFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public PegaOfferService get() {
        // Every call queries all five providers and returns a new service.
        return newInstance(this.hostProvider.get(), this.cryptoProvider.get(), this.storageProvider.get(), this.handlerProvider.get(), this.configProvider.get());
    }

    public static PegaOfferService newInstance(GooglePayRepository googlePayRepository, NodeFactory nodeFactory, RecurringLoginNodeBuilder recurringLoginNodeBuilder, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new PegaOfferService(googlePayRepository, nodeFactory, recurringLoginNodeBuilder, routerInteractor, viewManager);
    }
}
