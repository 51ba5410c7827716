/*
 * Builds ObserveGooglePayTokens objects for Dagger from CardsRepository, GooglePayRepository and
 * TokenControlRepository providers. get() fetches one of each, in that order, and passes them to
 * the constructor through newInstance, which callers can also use directly with values they
 * already hold.
 */
package app.cards.googlepay;

import app.cards.CardsRepository;

import dagger.internal.Factory;

import app.di.transactions.GooglePayRepository;

import javax.inject.Provider;

/**
 * A factory for creating ObserveGooglePayTokens objects.
 */
public final class TransactionFactory implements Factory<ObserveGooglePayTokens> {
    public final Provider<CardsRepository> contextProvider;

    public final Provider<GooglePayRepository> clockProvider;

    public final Provider<TokenControlRepository> loggerProvider;

    public TransactionFactory(Provider<CardsRepository> provider1, Provider<GooglePayRepository> provider2, Provider<TokenControlRepository> provider3) {
        this.contextProvider = provider1;
        this.clockProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static TransactionFactory create(Provider<CardsRepository> provider1, Provider<GooglePayRepository> provider2, Provider<TokenControlRepository> provider3) {
        return new TransactionFactory(provider1, provider2, provider3);
    }

    /**
     * Calls the constructor without checks, so any argument, null included, is handed on as is.
     */
    public static ObserveGooglePayTokens newInstance(CardsRepository actionRepository, GooglePayRepository serviceRepository, TokenControlRepository appLauncherInteractor) {
        return new ObserveGooglePayTokens(actionRepository, serviceRepository, appLauncherInteractor);
    }

    @Override
    public ObserveGooglePayTokens get() {
        // A new ObserveGooglePayTokens is made on every call; nothing here keeps it.
        return newInstance(contextProvider.get(), clockProvider.get(), loggerProvider.get());
    }
}
