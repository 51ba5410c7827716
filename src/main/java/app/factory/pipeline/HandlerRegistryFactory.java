/*
 * Produces ViewDetails from a map of PresenterFactory keyed by Class and a set of ViewListener,
 * via ModuleFactoryKt.createPresenterFlowSet. The map is resolved on each get(), but the listener
 * set is passed on still wrapped in its Provider.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;

import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class HandlerRegistryFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> handlersProvider;

    public final Provider<Set<ViewListener>> listenersProvider;

    public HandlerRegistryFactory(Provider<Map<Class<?>, PresenterFactory>> provider,
            Provider<Set<ViewListener>> provider2) {
        this.handlersProvider = provider;
        this.listenersProvider = provider2;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public ViewDetails get() {
        // listenersProvider is passed without calling get(), so createPresenterFlowSet decides
        // when, and how often, the listener set is read.
        return newInstance(this.handlersProvider.get(), this.listenersProvider);
    }

    public static HandlerRegistryFactory create(
            Provider<Map<Class<?>, PresenterFactory>> provider,
            Provider<Set<ViewListener>> provider2) {
        return new HandlerRegistryFactory(provider, provider2);
    }

    public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map,
            Provider<Set<ViewListener>> provider) {
        // If createPresenterFlowSet returns null, a NullPointerException is raised here instead of
        // a null being injected.
        return Preconditions.checkNotNullFromProvides(ModuleFactoryKt.createPresenterFlowSet(map, provider));
    }
}
