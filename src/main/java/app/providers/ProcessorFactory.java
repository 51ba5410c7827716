package app.providers;

import a40.d_2;

import app.node.NodeFactory;

import ralsaNex.RalsaNexNodeBuilder;

import app.common.ViewManager;

import app.router.RouterInteractor;

/**
 * Each get() asks every provider for one value and builds a new PegaOfferService from them.
 * Nothing is cached here.
 */
public final class ProcessorFactory implements d_2<PegaOfferService> {
    public final f50.a_2<NodeFactory> cryptoProvider;
    public final f50.a_2<ViewManager> configProvider;
    public final f50.a_2<RouterInteractor<?>> handlerProvider;
    public final f50.a_2<GooglePayRepository> hostProvider;
    public final f50.a_2<RalsaNexNodeBuilder> storageProvider;

    /**
     * Arguments are stored by position. hostProvider holds the GooglePayRepository, cryptoProvider
     * the NodeFactory, storageProvider the RalsaNexNodeBuilder, handlerProvider the
     * RouterInteractor and configProvider the ViewManager.
     */
    public ProcessorFactory(f50.a_2<GooglePayRepository> provider, f50.a_2<NodeFactory> provider2, f50.a_2<RalsaNexNodeBuilder> provider3, f50.a_2<RouterInteractor<?>> provider4, f50.a_2<ViewManager> provider5) {
        this.hostProvider = provider;
        this.cryptoProvider = provider2;
        this.storageProvider = provider3;
        this.handlerProvider = provider4;
        this.configProvider = provider5;
    }

    public static ProcessorFactory create(f50.a_2<GooglePayRepository> provider, f50.a_2<NodeFactory> provider2, f50.a_2<RalsaNexNodeBuilder> provider3, f50.a_2<RouterInteractor<?>> provider4, f50.a_2<ViewManager> provider5) {
        return new ProcessorFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public PegaOfferService get() {
        return newInstance(this.hostProvider.get(), this.cryptoProvider.get(), this.storageProvider.get(), this.handlerProvider.get(), this.configProvider.get());
    }

    /**
     * Arguments are passed straight through in the same order the PegaOfferService constructor
     * takes them.
     */
    public static PegaOfferService newInstance(GooglePayRepository googlePayRepository, NodeFactory nodeFactory, RalsaNexNodeBuilder ralsaNexNodeBuilder, RouterInteractor<?> routerInteractor, ViewManager viewManager) {
        return new PegaOfferService(googlePayRepository, nodeFactory, ralsaNexNodeBuilder, routerInteractor, viewManager);
    }
}
