/*
 * Supplies WalletPreferencesComponent through a Dagger Factory. get() takes one
 * CardsComponentFactory from the held provider and passes it to newInstance(), which wraps it in a
 * new component on each call, so nothing is cached.
 */
package app.di.modules;

import dagger.internal.Factory;

import app.cards4.CardsComponent;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<WalletPreferencesComponent> {
    public final Provider<CardsComponent.CardsComponentFactory> provider;

    public AdapterFactory(Provider<CardsComponent.CardsComponentFactory> provider) {
        this.provider = provider;
    }

    public static AdapterFactory create(Provider<CardsComponent.CardsComponentFactory> provider) {
        return new AdapterFactory(provider);
    }

    /**
     * Usable without a provider when a component factory is already at hand.
     */
    public static WalletPreferencesComponent newInstance(CardsComponent.CardsComponentFactory factory) {
        return new WalletPreferencesComponent(factory);
    }

    @Override
    public WalletPreferencesComponent get() {
        return newInstance(provider.get());
    }
}
