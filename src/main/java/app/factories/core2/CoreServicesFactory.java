/*
 * Builds AliasPromotionNode objects for Dagger from four providers: a FlowExecutionSource of
 * RootInteractor, a FeaturePromotionStream, a RouterInteractor of any type argument and a
 * ViewManager. get() reads each provider once, in that order, and passes the values through
 * newInstance to the constructor, so each call returns a new node.
 */
package app.factories.core2;

import app.router.RouterInteractor;

import dagger.internal.Factory;

import app.flow2.FlowExecutionSource;

import javax.inject.Provider;

import zendano.FeaturePromotionStream;

import app.root.RootInteractor;

import app.common.ViewManager;

/**
 * A factory for creating AliasPromotionNode objects.
 */
public final class CoreServicesFactory implements Factory<AliasPromotionNode> {
    public final Provider<FlowExecutionSource<RootInteractor>> clientProvider;

    public final Provider<FeaturePromotionStream> storeProvider;

    /**
     * The wildcard lets a RouterInteractor with any type argument be supplied.
     */
    public final Provider<RouterInteractor<?>> adapterProvider;

    public final Provider<ViewManager> settingsProvider;

    /**
     * The names provider6, provider7 and provider9 are only labels. They map in order to the
     * second, third and fourth fields.
     */
    public CoreServicesFactory(Provider<FlowExecutionSource<RootInteractor>> provider, Provider<FeaturePromotionStream> provider6, Provider<RouterInteractor<?>> provider7, Provider<ViewManager> provider9) {

        this.clientProvider = provider;
        this.storeProvider = provider6;
        this.adapterProvider = provider7;
        this.settingsProvider = provider9;
    }

    public static CoreServicesFactory create(Provider<FlowExecutionSource<RootInteractor>> provider, Provider<FeaturePromotionStream> provider6, Provider<RouterInteractor<?>> provider7, Provider<ViewManager> provider9) {
        return new CoreServicesFactory(provider, provider6, provider7, provider9);
    }

    public static AliasPromotionNode newInstance(FlowExecutionSource<RootInteractor> client, FeaturePromotionStream featuresActionHandler, RouterInteractor<?> featureAdapter, ViewManager settings) {
        return new AliasPromotionNode(client, featuresActionHandler, featureAdapter, settings);
    }

    @Override
    public AliasPromotionNode get() {
        // The order here matches the constructor: flow source, promotion stream, router, then view
        // manager.
        return newInstance(clientProvider.get(), storeProvider.get(), adapterProvider.get(), settingsProvider.get());
    }
}
