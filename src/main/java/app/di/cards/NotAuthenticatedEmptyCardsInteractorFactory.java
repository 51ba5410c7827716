package app.di.cards;

import a40.d_2;

import com.belleto.mobile.business.cards.notauth.empty.NotAuthenticatedEmptyCardsInteractorImpl;

import f50.a_2;

import prilaren.PluginRegistry;

public final class NotAuthenticatedEmptyCardsInteractorFactory implements d_2<NotAuthenticatedEmptyCardsInteractorImpl> {
    public final a_2<PluginRegistry> pluginRegistryProvider;

    public NotAuthenticatedEmptyCardsInteractorFactory(a_2<PluginRegistry> pluginRegistryProvider) {
        this.pluginRegistryProvider = pluginRegistryProvider;
    }

    public static NotAuthenticatedEmptyCardsInteractorFactory create(a_2<PluginRegistry> pluginRegistryProvider) {
        return new NotAuthenticatedEmptyCardsInteractorFactory(pluginRegistryProvider);
    }

    public static NotAuthenticatedEmptyCardsInteractorImpl newInstance(PluginRegistry pluginRegistry) {
        return new NotAuthenticatedEmptyCardsInteractorImpl(pluginRegistry);
    }

    @Override
    public NotAuthenticatedEmptyCardsInteractorImpl get() {
        // A new NotAuthenticatedEmptyCardsInteractorImpl is built on every get(). Whether the
        // PluginRegistry it receives is shared depends only on what pluginRegistryProvider
        // returns.
        return newInstance(this.pluginRegistryProvider.get());
    }
}
