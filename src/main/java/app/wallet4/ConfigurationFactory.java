/*
 * Supplies CustomerCardLookup instances for Dagger, built from a CardsRepository2 and a
 * SelectedCustomer value that get resolves from its providers on each call.
 */
package app.wallet4;

import dagger.internal.Factory;

import app.cards.CardsRepository2;
import app.factories.core3.SelectedCustomer;

import javax.inject.Provider;

public final class ConfigurationFactory implements Factory<CustomerCardLookup> {
    public final Provider<CardsRepository2> settingsProvider;
    /**
     * Holds the SelectedCustomer provider, whose value becomes the lookup's second constructor
     * argument.
     */
    public final Provider<SelectedCustomer> localeProvider;

    public ConfigurationFactory(Provider<CardsRepository2> provider, Provider<SelectedCustomer> provider2) {
        this.settingsProvider = provider;
        this.localeProvider = provider2;
    }

    @Override
    public CustomerCardLookup get() {
        // Builds a new lookup each time from freshly resolved values.
        return newInstance(this.settingsProvider.get(), this.localeProvider.get());
    }

    public static ConfigurationFactory create(Provider<CardsRepository2> provider, Provider<SelectedCustomer> provider2) {
        return new ConfigurationFactory(provider, provider2);
    }

    public static CustomerCardLookup newInstance(CardsRepository2 cardsRepository2, SelectedCustomer selectedCustomer) {
        return new CustomerCardLookup(cardsRepository2, selectedCustomer);
    }
}
