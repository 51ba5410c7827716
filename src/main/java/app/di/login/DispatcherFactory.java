/*
 * Assembles the login ViewDetails through LoginFactory.createLoginComponent. It combines the
 * presenter factory map, the ViewListener set and a Priority, and a null result is rejected with
 * NullPointerException.
 */
package app.di.login;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.Priority;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class DispatcherFactory implements dagger.internal.Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Priority> registryProvider;
    public final Provider<Set<ViewListener>> setProvider;

    /**
     * Constructor order is map, listener set, Priority, and create and provideDispatcher follow
     * it.
     */
    public DispatcherFactory(Provider<Map<Class<?>, PresenterFactory>> provider, Provider<Set<ViewListener>> listenersProvider, Provider<Priority> viewRegistryProvider) {
        this.mapProvider = provider;
        this.setProvider = listenersProvider;
        this.registryProvider = viewRegistryProvider;
    }

    public static DispatcherFactory create(Provider<Map<Class<?>, PresenterFactory>> provider, Provider<Set<ViewListener>> listenersProvider, Provider<Priority> viewRegistryProvider) {
        return new DispatcherFactory(provider, listenersProvider, viewRegistryProvider);
    }

    public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> provider, Priority viewRegistry) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(LoginFactory.createLoginComponent(map, provider, viewRegistry));
    }

    @Override
    public ViewDetails get() {
        // Map and Priority are resolved on each get call. The listener set stays behind its
        // provider, so the component decides when listeners are obtained.
        return provideDispatcher(this.mapProvider.get(), this.setProvider, this.registryProvider.get());
    }
}
