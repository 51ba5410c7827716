/*
 * Dagger factory that builds a ViewDetails through EventBusModule.provideEventBus. On each call,
 * get resolves the presenter-factory map, while the listener set stays behind its Provider.
 */
package app.event.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

public final class EventBusFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;

    public final Provider<Set<ViewListener>> listenersProvider;

    public EventBusFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> listenersProvider) {
        this.mapProvider = mapProvider;
        this.listenersProvider = listenersProvider;
    }

    public static EventBusFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> listenersProvider) {
        return new EventBusFactory(mapProvider, listenersProvider);
    }

    public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> set) {
        // A null result from the module method becomes a NullPointerException here instead of a
        // null ViewDetails.
        return Preconditions.checkNotNullFromProvides(EventBusModule.provideEventBus(map, set));
    }

    @Override
    public ViewDetails get() {
        // listenersProvider is passed unresolved, so provideEventBus decides when the set is read.
        return newInstance(mapProvider.get(), listenersProvider);
    }
}
