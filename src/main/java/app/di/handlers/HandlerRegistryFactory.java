/*
 * Produces a ViewDetails registry from a map of class keys to PresenterFactory instances and a set
 * of ViewListeners. get() resolves the map at call time but passes the set's Provider straight
 * through to HandlerModule.buildRegistry, so get() itself never builds the set. A null registry is
 * rejected with NullPointerException.
 */
package app.di.handlers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class HandlerRegistryFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

    /**
     * Kept as a provider and handed on unresolved, so get() never calls its get().
     */
    public final Provider<Set<ViewListener>> setProvider;

    public HandlerRegistryFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static HandlerRegistryFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new HandlerRegistryFactory(mapProvider, setProvider);
    }

    /**
     * Only the returned registry is null-checked; an empty map or set is forwarded as is.
     */
    public static ViewDetails provideHandler(Map<Class<?>, PresenterFactory> builders, Provider<Set<ViewListener>> interceptors) {
        return Preconditions.checkNotNull(HandlerModule.buildRegistry(builders, interceptors));
    }

    @Override
    public ViewDetails get() {
        return provideHandler(this.mapProvider.get(), this.setProvider);
    }
}
