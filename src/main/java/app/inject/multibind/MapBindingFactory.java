/*
 * Dagger factory that produces ViewDetails through ScreenPresenterFactory.createPresenter, given a
 * Map of Class to PresenterFactory and a Set of ViewListener.
 */
package app.inject.multibind;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class MapBindingFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public MapBindingFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    @Override
    public ViewDetails get() {
        // The map is resolved on every get(), but the set's Provider is passed through unresolved.
        // createPresenter therefore decides when, and how often, the set is built.
        return provideInstance(this.mapProvider.get(), this.setProvider);
    }

    public static ViewDetails provideInstance(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
        // A null from createPresenter makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(ScreenPresenterFactory.createPresenter(map, setProvider));
    }

    public static MapBindingFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new MapBindingFactory(mapProvider, setProvider);
    }
}
