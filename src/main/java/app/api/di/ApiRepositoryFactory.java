/*
 * Dagger factory that produces a ViewDetails by passing the presenter-factory map and the
 * listener-set Provider to ApiRepositoryModule.provideApiRepository. create wraps the two
 * providers, and get resolves them before delegating to the static newInstance, which can also be
 * called directly.
 */
package app.api.di;

import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

public final class ApiRepositoryFactory implements dagger.internal.Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

    public final Provider<Set<ViewListener>> setProvider;

    public ApiRepositoryFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ApiRepositoryFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new ApiRepositoryFactory(mapProvider, setProvider);
    }

    public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
        return Preconditions.checkNotNullFromProvides(ApiRepositoryModule.provideApiRepository(map, setProvider));
    }

    @Override
    public ViewDetails get() {
        // Only the map is resolved here. The set Provider itself is passed on, so the module
        // method decides when the listener set is read.
        return newInstance(mapProvider.get(), setProvider);
    }
}
