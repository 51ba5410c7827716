/*
 * Dagger factory for NotAuthenticatedEmptyCardsInteractorImpl, whose only dependency is a
 * PluginRegistry. create stores the provider, and get resolves it at call time and passes the
 * result through newInstance to the constructor.
 */
package app.di.cards;

import dagger.internal.Factory;

import com.belleto.mobile.business.cards.notauth.empty.NotAuthenticatedEmptyCardsInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class NotAuthenticatedEmptyCardsInteractorFactory implements Factory<NotAuthenticatedEmptyCardsInteractorImpl> {
    public final Provider<PluginRegistry> pluginRegistryProvider;

    public NotAuthenticatedEmptyCardsInteractorFactory(Provider<PluginRegistry> pluginRegistryProvider) {
        this.pluginRegistryProvider = pluginRegistryProvider;
    }

    public static NotAuthenticatedEmptyCardsInteractorFactory create(Provider<PluginRegistry> pluginRegistryProvider) {
        return new NotAuthenticatedEmptyCardsInteractorFactory(pluginRegistryProvider);
    }

    public static NotAuthenticatedEmptyCardsInteractorImpl newInstance(PluginRegistry pluginRegistry) {
        return new NotAuthenticatedEmptyCardsInteractorImpl(pluginRegistry);
    }

    @Override
    public NotAuthenticatedEmptyCardsInteractorImpl get() {
        // The registry is fetched on each get, not when the factory is made. Every call yields a
        // new interactor built around whatever the provider returns at that moment.
        return newInstance(this.pluginRegistryProvider.get());
    }
}
