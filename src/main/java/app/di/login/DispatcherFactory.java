package app.di.login;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.Priority;

import f50.a_2;

import java.util.Map;
import java.util.Set;

public final class DispatcherFactory implements a40.d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Priority> registryProvider;
    public final a_2<Set<ViewListener>> setProvider;

    /**
     * Parameter order is presenter map, listener set, view registry.
     */
    public DispatcherFactory(a_2<Map<Class<?>, PresenterFactory>> provider, a_2<Set<ViewListener>> listenersProvider, a_2<Priority> viewRegistryProvider) {
        this.mapProvider = provider;
        this.setProvider = listenersProvider;
        this.registryProvider = viewRegistryProvider;
    }

    public static DispatcherFactory create(a_2<Map<Class<?>, PresenterFactory>> provider, a_2<Set<ViewListener>> listenersProvider, a_2<Priority> viewRegistryProvider) {
        return new DispatcherFactory(provider, listenersProvider, viewRegistryProvider);
    }

    public static ViewDetails provideDispatcher(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> provider, Priority viewRegistry) {
        return a40.h_2.d(LoginFactory.createLoginComponent(map, provider, viewRegistry));
    }

    @Override
    public ViewDetails get() {
        // The map and registry are resolved here, but the listener set is passed as its provider,
        // so createLoginComponent receives the provider rather than the set.
        return provideDispatcher(this.mapProvider.get(), this.setProvider, this.registryProvider.get());
    }
}
