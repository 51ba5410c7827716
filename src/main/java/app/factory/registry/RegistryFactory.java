/*
 * Produces ViewDetails from a map of PresenterFactory keyed by Class and a set of ViewListener,
 * via PresenterFactoryKt.createPresentersFlow. It has the same shape as the two
 * HandlerRegistryFactory classes but calls a third function.
 */
package app.factory.registry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;

import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class RegistryFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

    public final Provider<Set<ViewListener>> listenersProvider;

    public RegistryFactory(Provider<Map<Class<?>, PresenterFactory>> provider,
            Provider<Set<ViewListener>> provider2) {
        this.mapProvider = provider;
        this.listenersProvider = provider2;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public ViewDetails get() {
        // Only the map is resolved here. listenersProvider itself is passed on, so
        // createPresentersFlow controls when the listener set is read.
        return newInstance(this.mapProvider.get(), this.listenersProvider);
    }

    public static RegistryFactory create(
            Provider<Map<Class<?>, PresenterFactory>> provider,
            Provider<Set<ViewListener>> provider2) {
        return new RegistryFactory(provider, provider2);
    }

    public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
            Provider<Set<ViewListener>> provider) {
        // A null ViewDetails throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
                PresenterFactoryKt.createPresentersFlow(map, provider));
    }
}
