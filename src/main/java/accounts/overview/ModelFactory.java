/*
 * Builds an OverviewDetailedNodeBuilder around a PluginComponent.Builder that get takes from the
 * stored provider on each call, so every call yields a new node builder. newInstance skips the
 * provider when the caller already holds a builder.
 */
package accounts.overview;

import dagger.internal.Factory;

import javax.inject.Provider;

import feature.plugins2.PluginComponent;

public final class ModelFactory implements Factory<OverviewDetailedNodeBuilder> {
    public final Provider<PluginComponent.Builder> provider;

    public ModelFactory(Provider<PluginComponent.Builder> provider2) {
        this.provider = provider2;
    }

    public static ModelFactory create(Provider<PluginComponent.Builder> provider2) {
        return new ModelFactory(provider2);
    }

    public static OverviewDetailedNodeBuilder newInstance(PluginComponent.Builder builder) {
        return new OverviewDetailedNodeBuilder(builder);
    }

    @Override
    public OverviewDetailedNodeBuilder get() {
        return newInstance(this.provider.get());
    }
}
