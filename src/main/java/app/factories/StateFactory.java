package app.factories;

import app.network.di.WalletComponent.ComponentBuilder;

/**
 * Each get() builds a new WalletComponentProvider from the ComponentBuilder the provider returns
 * at that moment.
 */
public final class StateFactory implements a40.d_2<WalletComponentProvider> {
    public final f50.a_2<ComponentBuilder> stateProvider;

    public StateFactory(f50.a_2<ComponentBuilder> provider) {
        this.stateProvider = provider;
    }

    public static StateFactory create(f50.a_2<ComponentBuilder> provider) {
        return new StateFactory(provider);
    }

    @Override
    public WalletComponentProvider get() {
        return newInstance(this.stateProvider.get());
    }

    public static WalletComponentProvider newInstance(ComponentBuilder componentBuilder) {
        return new WalletComponentProvider(componentBuilder);
    }
}
