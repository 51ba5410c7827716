/*
 * Supplies ActiveSessionRepository instances. Three providers are stored at construction and
 * resolved only inside get: clientProvider for a CryptoService, tokenProvider for a
 * LoginStateSource, and storeProvider for a FirebaseAnalyticsTracker, in that order. The results
 * go by position to newInstance, which constructs a new repository on each call. No repository is
 * kept here, so two get calls give two repositories.
 */
package app.session2;

import dagger.internal.Factory;

import app.crypto.CryptoService;

import app.di.firebase.FirebaseAnalyticsTracker;

import javax.inject.Provider;

import factory.session.LoginStateSource;

public final class SessionServiceFactory implements Factory<ActiveSessionRepository> {
    public final Provider<CryptoService> clientProvider;
    public final Provider<LoginStateSource> tokenProvider;
    public final Provider<FirebaseAnalyticsTracker> storeProvider;

    public SessionServiceFactory(
            Provider<CryptoService> clientProvider,
            Provider<LoginStateSource> tokenProvider,
            Provider<FirebaseAnalyticsTracker> storeProvider
    ) {
        this.clientProvider = clientProvider;
        this.tokenProvider = tokenProvider;
        this.storeProvider = storeProvider;
    }

    /**
     * Static entry point that does nothing beyond calling the constructor with the same three
     * providers.
     */
    public static SessionServiceFactory create(
            Provider<CryptoService> clientProvider,
            Provider<LoginStateSource> tokenProvider,
            Provider<FirebaseAnalyticsTracker> storeProvider
    ) {
        return new SessionServiceFactory(
                clientProvider,
                tokenProvider,
                storeProvider
        );
    }

    /**
     * Builds a repository from dependencies that are already resolved, with no provider lookup.
     */
    public static ActiveSessionRepository newInstance(
            CryptoService cryptoService,
            LoginStateSource loginStateSource,
            FirebaseAnalyticsTracker analyticsTracker
    ) {
        return new ActiveSessionRepository(
                cryptoService,
                loginStateSource,
                analyticsTracker
        );
    }

    @Override
    public ActiveSessionRepository get() {
        return newInstance(
                this.clientProvider.get(),
                this.tokenProvider.get(),
                this.storeProvider.get()
        );
    }
}
