/*
 * Supplies PrisaDexInteractorImpl objects to the dependency graph. create() and the constructor
 * only store the provider. Each get() call asks the provider for a ScreenLifecycleListener and
 * passes it to newInstance(), so the listener is not resolved until an interactor is needed.
 */
package app.common.navigation;

import com.belleto.mobile.business.services.savings.intro.PrisaDexInteractorImpl;

/**
 * Dagger factory with a single ScreenLifecycleListener provider. get() resolves it and builds a
 * new PrisaDexInteractorImpl each time.
 */
public final class PrisaDexInteractorFactory implements dagger.internal.Factory<PrisaDexInteractorImpl> {
    public final javax.inject.Provider<ScreenLifecycleListener> introRepositoryProvider;

    public PrisaDexInteractorFactory(javax.inject.Provider<ScreenLifecycleListener> introRepositoryProviderSource) {
        introRepositoryProvider = introRepositoryProviderSource;
    }

    public static PrisaDexInteractorFactory create(javax.inject.Provider<ScreenLifecycleListener> introRepositoryProviderSource) {
        return new PrisaDexInteractorFactory(introRepositoryProviderSource);
    }

    /**
     * Static path for a caller that already holds a ScreenLifecycleListener; it bypasses the
     * stored provider and calls the constructor directly.
     */
    public static PrisaDexInteractorImpl newInstance(ScreenLifecycleListener introRepositoryProvider) {
        return new PrisaDexInteractorImpl(introRepositoryProvider);
    }

    @Override
    public PrisaDexInteractorImpl get() {
        return newInstance(introRepositoryProvider.get());
    }
}
