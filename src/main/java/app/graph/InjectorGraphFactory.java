package app.graph;

import a40.d_2;
import a40.h_2;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import f50.a_2;

import java.util.Map;
import java.util.Set;

public final class InjectorGraphFactory implements d_2<ViewDetails> {
    public final a_2<Map<Class<?>, PresenterFactory>> mapProvider;
    public final a_2<Set<ViewListener>> setProvider;

    public InjectorGraphFactory(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static InjectorGraphFactory create(a_2<Map<Class<?>, PresenterFactory>> mapProvider, a_2<Set<ViewListener>> setProvider) {
        return new InjectorGraphFactory(mapProvider, setProvider);
    }

    public static ViewDetails provideComponent(Map<Class<?>, PresenterFactory> map, a_2<Set<ViewListener>> setProvider) {
        return h_2.d(ViewDetailsModule.provideComponent(map, setProvider));
    }

    @Override
    public ViewDetails get() {
        // The map is resolved here on each get(), but the set provider is passed on unresolved, so
        // ViewDetailsModule decides when, or whether, the set is fetched.
        return provideComponent(this.mapProvider.get(), this.setProvider);
    }
}
