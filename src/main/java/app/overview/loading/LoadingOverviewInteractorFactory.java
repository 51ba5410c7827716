/*
 * Supplies LoadingOverviewInteractorImpl to Dagger. get() fetches a PluginRegistry from the stored
 * provider and passes it to newInstance, which constructs the implementation. Nothing is cached,
 * so each get() call returns a fresh interactor.
 */
package app.overview.loading;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.loading.LoadingOverviewInteractorImpl;

import prilaren.PluginRegistry;

import javax.inject.Provider;

public final class LoadingOverviewInteractorFactory implements Factory<LoadingOverviewInteractorImpl> {
    public final Provider<PluginRegistry> provider;

    public LoadingOverviewInteractorFactory(final Provider<PluginRegistry> provider) {
        this.provider = provider;
    }

    public static LoadingOverviewInteractorFactory create(final Provider<PluginRegistry> provider) {
        return new LoadingOverviewInteractorFactory(provider);
    }

    /**
     * Can be called directly when a PluginRegistry is already at hand, bypassing the provider.
     */
    public static LoadingOverviewInteractorImpl newInstance(final PluginRegistry pluginRegistry) {
        return new LoadingOverviewInteractorImpl(pluginRegistry);
    }

    @Override
    public LoadingOverviewInteractorImpl get() {
        return newInstance(this.provider.get());
    }
}
