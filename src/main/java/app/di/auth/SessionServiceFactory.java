package app.di.auth;

import dagger.internal.Factory;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

/**
 * Builds a new PaymentRequestRepository on every get(). Nothing is cached here, so any scoping has
 * to come from whatever wraps this factory.
 */
public final class SessionServiceFactory implements Factory<PaymentRequestRepository> {
    public final Provider<CountryEndpointDelegate> clientProvider;

    public final Provider<PegaOfferData> settingsProvider;

    public SessionServiceFactory(Provider<CountryEndpointDelegate> clientProvider, Provider<PegaOfferData> settingsProvider) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SessionServiceFactory create(Provider<CountryEndpointDelegate> clientProvider, Provider<PegaOfferData> settingsProvider) {
        return new SessionServiceFactory(clientProvider, settingsProvider);
    }

    @Override
    public PaymentRequestRepository get() {
        // Both providers are resolved on each call: the client first, then the settings.
        return newInstance(this.clientProvider.get(), this.settingsProvider.get());
    }

    public static PaymentRequestRepository newInstance(CountryEndpointDelegate client, PegaOfferData settings) {
        return new PaymentRequestRepository(client, settings);
    }
}
