/*
 * Wires a PaymentRequestRepositoryImpl from a CountryEndpointDelegate and a PaymentRequestApi,
 * each fetched from its provider when get() runs and passed to the constructor in that order.
 */
package app.di.auth;

import dagger.internal.Factory;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

/**
 * Builds a new PaymentRequestRepositoryImpl on every get(). Nothing is cached here, so any scoping has
 * to come from whatever wraps this factory.
 */
public final class SessionServiceFactory implements Factory<PaymentRequestRepositoryImpl> {
    public final Provider<CountryEndpointDelegate> clientProvider;

    public final Provider<PaymentRequestApi> settingsProvider;

    public SessionServiceFactory(Provider<CountryEndpointDelegate> clientProvider, Provider<PaymentRequestApi> settingsProvider) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SessionServiceFactory create(Provider<CountryEndpointDelegate> clientProvider, Provider<PaymentRequestApi> settingsProvider) {
        return new SessionServiceFactory(clientProvider, settingsProvider);
    }

    @Override
    public PaymentRequestRepositoryImpl get() {
        return newInstance(this.clientProvider.get(), this.settingsProvider.get());
    }

    /**
     * Takes already-resolved dependencies so callers holding them can construct directly; no null
     * check wraps the result because a constructor call cannot yield null.
     */
    public static PaymentRequestRepositoryImpl newInstance(CountryEndpointDelegate client, PaymentRequestApi settings) {
        return new PaymentRequestRepositoryImpl(client, settings);
    }
}
