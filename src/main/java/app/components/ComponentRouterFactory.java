package app.components;

import a40.h_2;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;

public final class ComponentRouterFactory implements a40.d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Set<ViewListener>> setProvider;

    public ComponentRouterFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ComponentRouterFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        return new ComponentRouterFactory(mapProvider, setProvider);
    }

    /**
     * The listener set stays behind its provider, so only the map is read when these presenters
     * are created.
     */
    public static ViewDetails newRouter(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> setProvider) {
        return h_2.d(ForceInformFactoryKt.createForceInformPresenters(map, setProvider));
    }

    /**
     * The map provider is read on every call; the set provider is forwarded unread.
     */
    @Override
    public ViewDetails get() {
        return newRouter(mapProvider.get(), setProvider);
    }
}
