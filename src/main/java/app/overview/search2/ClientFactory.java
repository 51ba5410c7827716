package app.overview.search2;

import a40.d_2;

import app.feature.registry.FeatureComponent.FeatureComponentFactory;

import f50.a_2;

/**
 * Supplies an OverviewSearchNodeBuilder from a single FeatureComponentFactory provider.
 */
public final class ClientFactory implements d_2<OverviewSearchNodeBuilder> {
    public final a_2<FeatureComponentFactory> configProvider;

    public ClientFactory(a_2<FeatureComponentFactory> provider) {
        configProvider = provider;
    }

    public static ClientFactory create(a_2<FeatureComponentFactory> provider) {
        ClientFactory factory = new ClientFactory(provider);
        return factory;
    }

    public static OverviewSearchNodeBuilder newInstance(FeatureComponentFactory featureComponentFactory) {
        OverviewSearchNodeBuilder instance = new OverviewSearchNodeBuilder(featureComponentFactory);
        return instance;
    }

    /**
     * Makes a new builder on every call and reads the provider again each time.
     */
    @Override
    public OverviewSearchNodeBuilder get() {
        return newInstance(configProvider.get());
    }
}
