/*
 * Supplies ScopedActiveSessionRepository instances to Dagger. The constructor and create only keep
 * two providers; each get call resolves clientProvider to a CryptoService and storeProvider to a
 * FirebaseAnalyticsTracker, in that order. It passes them by position to newInstance, which
 * constructs a new repository every time, so this factory itself keeps no repository.
 */
package app.session2;

import dagger.internal.Factory;

import app.crypto.CryptoService;

import app.di.firebase.FirebaseAnalyticsTracker;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Factory<ScopedActiveSessionRepository> {
    public final Provider<CryptoService> clientProvider;
    public final Provider<FirebaseAnalyticsTracker> storeProvider;

    public SessionRepositoryFactory(
            Provider<CryptoService> clientProvider,
            Provider<FirebaseAnalyticsTracker> storeProvider
    ) {
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
    }

    public static SessionRepositoryFactory create(
            Provider<CryptoService> clientProvider,
            Provider<FirebaseAnalyticsTracker> storeProvider
    ) {
        return new SessionRepositoryFactory(
                clientProvider,
                storeProvider
        );
    }

    /**
     * Lets a caller that already holds both dependencies build a repository without going through
     * the providers.
     */
    public static ScopedActiveSessionRepository newInstance(
            CryptoService cryptoService,
            FirebaseAnalyticsTracker analyticsTracker
    ) {
        return new ScopedActiveSessionRepository(
                cryptoService,
                analyticsTracker
        );
    }

    @Override
    public ScopedActiveSessionRepository get() {
        return newInstance(
                this.clientProvider.get(),
                this.storeProvider.get()
        );
    }
}
