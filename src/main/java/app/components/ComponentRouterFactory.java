/*
 * Dagger factory that supplies a ViewDetails built by
 * ForceInformFactoryKt.createForceInformPresenters. Its inputs are a class-keyed map of
 * PresenterFactory entries and a provider of ViewListener sets. get() resolves the map at call
 * time but passes the set provider on unresolved, so the callee decides when the set is fetched.
 */
package app.components;

import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

public final class ComponentRouterFactory implements dagger.internal.Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public ComponentRouterFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ComponentRouterFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new ComponentRouterFactory(mapProvider, setProvider);
    }

    public static ViewDetails newRouter(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
        // checkNotNullFromProvides throws NullPointerException if the builder returns null, so
        // this method never hands out a null ViewDetails.
        return Preconditions.checkNotNullFromProvides(ForceInformFactoryKt.createForceInformPresenters(map, setProvider));
    }

    @Override
    public ViewDetails get() {
        return newRouter(mapProvider.get(), setProvider);
    }
}
