package app.presenters.screens;

import a40.d_2;
import a40.h_2;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;

public final class ScreenRouterFactory implements d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Set<ViewListener>> setProvider;

    public ScreenRouterFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ScreenRouterFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        return new ScreenRouterFactory(mapProvider, setProvider);
    }

    /**
     * Unlike the map, the listener set stays behind its provider and is not read while the screen
     * router is built.
     */
    public static ViewDetails newRouter(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> setProvider) {
        return h_2.d(ScreenFactoryKt.createScreenPresenters(map, setProvider));
    }

    /**
     * The map is read on every call; the set provider is passed through unread.
     */
    @Override
    public ViewDetails get() {
        return newRouter(mapProvider.get(), setProvider);
    }
}
