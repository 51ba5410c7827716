/*
 * Builds AccessTokenSupplier objects for Dagger. get() reads a SessionRepository from the stored
 * provider and passes it to assemble, which constructs the supplier. create only wraps the
 * provider.
 */
package factory.session;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AccessTokenSupplier> {
    public final Provider<SessionRepository> sessionProvider;

    public RepositoryFactory(Provider<SessionRepository> provider) {
        this.sessionProvider = provider;
    }

    public static RepositoryFactory create(Provider<SessionRepository> provider) {
        return new RepositoryFactory(provider);
    }

    public static AccessTokenSupplier assemble(SessionRepository session) {
        return new AccessTokenSupplier(session);
    }

    @Override
    public AccessTokenSupplier get() {
        // The SessionRepository is fetched per call, and each call constructs a new
        // AccessTokenSupplier.
        return assemble(this.sessionProvider.get());
    }
}
