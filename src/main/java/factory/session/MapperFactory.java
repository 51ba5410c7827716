/*
 * Builds RefreshSessionUseCase objects for Dagger. get() reads an AuthenticationRepository from
 * the stored provider and passes it to assemble, which constructs the use case. create and the
 * constructor only wrap the provider.
 */
package factory.session;

import app.factories.authentication.AuthenticationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapperFactory implements Factory<RefreshSessionUseCase> {
    public final Provider<AuthenticationRepository> dataProvider;

    public MapperFactory(Provider<AuthenticationRepository> provider) {
        this.dataProvider = provider;
    }

    public static MapperFactory create(Provider<AuthenticationRepository> provider) {
        return new MapperFactory(provider);
    }

    public static RefreshSessionUseCase assemble(AuthenticationRepository data) {
        return new RefreshSessionUseCase(data);
    }

    @Override
    public RefreshSessionUseCase get() {
        // The repository is requested on every call, and each call constructs a new use case.
        return assemble(this.dataProvider.get());
    }
}
