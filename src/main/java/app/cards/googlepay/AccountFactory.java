/*
 * Builds ObserveCardGooglePayTokenOnDevice objects for Dagger from three providers: a
 * CardsRepository, a GooglePayRepository and a TokenControlRepository. Each get() takes one value
 * from every provider, in that order, and passes them to the constructor through newInstance, so
 * each call yields a new object.
 */
package app.cards.googlepay;

import app.cards.CardsRepository;

import dagger.internal.Factory;

import app.di.transactions.GooglePayRepository;

import javax.inject.Provider;

/**
 * A factory for creating ObserveCardGooglePayTokenOnDevice objects.
 */
public final class AccountFactory implements Factory<ObserveCardGooglePayTokenOnDevice> {
	public final Provider<CardsRepository> contextProvider;

	public final Provider<GooglePayRepository> clockProvider;

	public final Provider<TokenControlRepository> loggerProvider;

	public AccountFactory(Provider<CardsRepository> p, Provider<GooglePayRepository> q, Provider<TokenControlRepository> r) {
		this.contextProvider = p;
		this.clockProvider = q;
		this.loggerProvider = r;
	}

	public static AccountFactory create(Provider<CardsRepository> p, Provider<GooglePayRepository> q, Provider<TokenControlRepository> r) {
		return new AccountFactory(p, q, r);
	}

	public static ObserveCardGooglePayTokenOnDevice newInstance(CardsRepository adapter, GooglePayRepository context, TokenControlRepository settings) {
		return new ObserveCardGooglePayTokenOnDevice(adapter, context, settings);
	}

	@Override
	public ObserveCardGooglePayTokenOnDevice get() {
		// Java evaluates the three provider calls left to right, so contextProvider, which
		// supplies the CardsRepository, is asked first.
		return newInstance(contextProvider.get(), clockProvider.get(), loggerProvider.get());
	}
}
