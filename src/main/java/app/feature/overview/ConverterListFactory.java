/*
 * Dagger factory that supplies PluginMetadata by passing the OverviewExpensesNodeBuilder from its
 * provider to OverviewPluginFactory.createPlugin. Nothing is cached: each get() fetches the
 * builder again and builds a new result.
 */
package app.feature.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.factories.alpha.OverviewExpensesNodeBuilder;
import app.listplugin.PluginMetadata;

import javax.inject.Provider;

public final class ConverterListFactory implements Factory<PluginMetadata> {
    public final Provider<OverviewExpensesNodeBuilder> providerProvider;

    public ConverterListFactory(Provider<OverviewExpensesNodeBuilder> provider) {
        this.providerProvider = provider;
    }

    @Override
    public PluginMetadata get() {
        return provideInstance(this.providerProvider.get());
    }

    public static PluginMetadata provideInstance(OverviewExpensesNodeBuilder builder) {
        // checkNotNullFromProvides throws if createPlugin returns null, so a missing plugin fails
        // here rather than later.
        return Preconditions.checkNotNullFromProvides(OverviewPluginFactory.createPlugin(builder));
    }

    public static ConverterListFactory create(Provider<OverviewExpensesNodeBuilder> provider) {
        return new ConverterListFactory(provider);
    }
}
