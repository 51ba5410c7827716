/*
 * Dagger factory producing a ViewDetails from ScreenFactoryKt.createScreenPresenters. The inputs
 * are a map from Class keys to PresenterFactory and a provider of ViewListener sets.
 */
package app.presenters.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

public final class ScreenRouterFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public ScreenRouterFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ScreenRouterFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new ScreenRouterFactory(mapProvider, setProvider);
    }

    public static ViewDetails newRouter(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
        // A null from createScreenPresenters is rejected with NullPointerException, so this method
        // never hands out a null ViewDetails.
        return Preconditions.checkNotNullFromProvides(ScreenFactoryKt.createScreenPresenters(map, setProvider));
    }

    @Override
    public ViewDetails get() {
        // The map is fetched on every call, while the ViewListener set stays behind its provider.
        // Resolving it is left to createScreenPresenters.
        return newRouter(mapProvider.get(), setProvider);
    }
}
