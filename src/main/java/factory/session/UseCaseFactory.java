/*
 * Builds SaveSessionUseCase objects for Dagger. get() reads a FullSessionRepository from the
 * stored provider and passes it to assemble, which constructs the use case. The constructor and
 * create only keep the provider.
 */
package factory.session;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UseCaseFactory implements Factory<SaveSessionUseCase> {
    public final Provider<FullSessionRepository> dependencyProvider;

    public UseCaseFactory(Provider<FullSessionRepository> provider) {
        this.dependencyProvider = provider;
    }

    public static UseCaseFactory create(Provider<FullSessionRepository> provider) {
        return new UseCaseFactory(provider);
    }

    public static SaveSessionUseCase assemble(FullSessionRepository dependency) {
        return new SaveSessionUseCase(dependency);
    }

    @Override
    public SaveSessionUseCase get() {
        // The repository is requested on every call, and every call constructs a new
        // SaveSessionUseCase.
        return assemble(this.dependencyProvider.get());
    }
}
