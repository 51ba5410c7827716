/*
 * Builds AuthorizationInterceptor objects for Dagger: each get call pulls a SessionRepository from
 * the stored provider and passes it to newInstance, which constructs a new interceptor, so every
 * get yields a separate interceptor.
 */
package app.session2;

import dagger.internal.Factory;

import javax.inject.Provider;

import factory.session.SessionRepository;

public final class AuthDataFactory implements Factory<AuthorizationInterceptor> {
    /**
     * Source of the repository for each interceptor; it is read only inside get, never by the
     * constructor or create.
     */
    public final Provider<SessionRepository> provider;

    public AuthDataFactory(
            Provider<SessionRepository> provider
    ) {
        this.provider = provider;
    }

    public static AuthDataFactory create(
            Provider<SessionRepository> provider
    ) {
        return new AuthDataFactory(provider);
    }

    public static AuthorizationInterceptor newInstance(
            SessionRepository sessionRepository
    ) {
        return new AuthorizationInterceptor(
                sessionRepository
        );
    }

    @Override
    public AuthorizationInterceptor get() {
        return newInstance(
                this.provider.get()
        );
    }
}
