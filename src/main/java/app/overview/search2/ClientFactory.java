/*
 * Dagger factory for OverviewSearchNodeBuilder: create wraps a FeatureComponentFactory provider,
 * and each get() reads that provider and hands its value to newInstance, which calls the builder's
 * constructor.
 */
package app.overview.search2;

import dagger.internal.Factory;

import app.feature.registry.FeatureComponent.FeatureComponentFactory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<OverviewSearchNodeBuilder> {
    public final Provider<FeatureComponentFactory> configProvider;

    public ClientFactory(Provider<FeatureComponentFactory> provider) {
        configProvider = provider;
    }

    public static ClientFactory create(Provider<FeatureComponentFactory> provider) {
        ClientFactory factory = new ClientFactory(provider);
        return factory;
    }

    public static OverviewSearchNodeBuilder newInstance(FeatureComponentFactory featureComponentFactory) {
        OverviewSearchNodeBuilder instance = new OverviewSearchNodeBuilder(featureComponentFactory);
        return instance;
    }

    @Override
    public OverviewSearchNodeBuilder get() {
        // Builds a new OverviewSearchNodeBuilder on every call, since nothing is cached here, and
        // the provider is read afresh each time.
        return newInstance(configProvider.get());
    }
}
