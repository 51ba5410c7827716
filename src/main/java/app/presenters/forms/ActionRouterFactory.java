/*
 * Dagger factory producing a ViewDetails from FormFactoryKt.createFormPresenters. It feeds that
 * function a class-keyed map of PresenterFactory entries and a provider of ViewListener sets.
 */
package app.presenters.forms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

public final class ActionRouterFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public ActionRouterFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static ActionRouterFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new ActionRouterFactory(mapProvider, setProvider);
    }

    public static ViewDetails newRouter(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
        // The null check turns a null result into a NullPointerException here, rather than later
        // at the injection site.
        return Preconditions.checkNotNullFromProvides(FormFactoryKt.createFormPresenters(map, setProvider));
    }

    @Override
    public ViewDetails get() {
        // Only the map is resolved now. setProvider itself is passed along, so
        // createFormPresenters decides when the listener set is obtained.
        return newRouter(mapProvider.get(), setProvider);
    }
}
