/*
 * Produces PluginMetadata for the graph: get() pulls an OverviewAccountsBuilder from the stored
 * provider at call time and passes it to RouterModule.createRouter, which must not return null or
 * a NullPointerException is thrown.
 */
package app.di.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.accounts.overview.OverviewAccountsBuilder;
import app.listplugin.PluginMetadata;

import javax.inject.Provider;

public final class RouterFactory implements Factory<PluginMetadata> {
    public final Provider<OverviewAccountsBuilder> sourceProvider;

    public RouterFactory(Provider<OverviewAccountsBuilder> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static RouterFactory create(Provider<OverviewAccountsBuilder> sourceProvider) {
        return new RouterFactory(sourceProvider);
    }

    /**
     * Static form lets callers that already hold a builder skip the provider; this class keeps no
     * result between calls.
     */
    public static PluginMetadata provideRouter(OverviewAccountsBuilder source) {
        return Preconditions.checkNotNull(RouterModule.createRouter(source));
    }

    @Override
    public PluginMetadata get() {
        return provideRouter(this.sourceProvider.get());
    }
}
