/*
 * Creates WalletComponentProvider objects. On each get() it takes a ComponentBuilder from the
 * single stored provider and passes it to the constructor through newInstance.
 */
package app.factories;

import app.network.di.WalletComponent.ComponentBuilder;

public final class StateFactory implements dagger.internal.Factory<WalletComponentProvider> {
    public final javax.inject.Provider<ComponentBuilder> stateProvider;

    public StateFactory(javax.inject.Provider<ComponentBuilder> provider) {
        this.stateProvider = provider;
    }

    public static StateFactory create(javax.inject.Provider<ComponentBuilder> provider) {
        return new StateFactory(provider);
    }

    @Override
    public WalletComponentProvider get() {
        // Nothing is cached: every call asks stateProvider for a builder and returns a new
        // WalletComponentProvider.
        return newInstance(this.stateProvider.get());
    }

    public static WalletComponentProvider newInstance(ComponentBuilder componentBuilder) {
        return new WalletComponentProvider(componentBuilder);
    }
}
