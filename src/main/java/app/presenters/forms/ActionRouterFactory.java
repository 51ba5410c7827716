package app.presenters.forms;

import a40.d_2;
import a40.h_2;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;

public final class ActionRouterFactory implements d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Set<ViewListener>> setProvider;

    public ActionRouterFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ActionRouterFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        return new ActionRouterFactory(mapProvider, setProvider);
    }

    /**
     * The listener set is passed on as its provider, not as a set, so it is not read when the
     * router is built.
     */
    public static ViewDetails newRouter(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> setProvider) {
        return h_2.d(FormFactoryKt.createFormPresenters(map, setProvider));
    }

    /**
     * The map is read on every call, while the set provider is handed over unread.
     */
    @Override
    public ViewDetails get() {
        return newRouter(mapProvider.get(), setProvider);
    }
}
