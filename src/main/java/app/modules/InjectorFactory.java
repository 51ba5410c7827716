/*
 * Supplies ViewDetails by calling ViewDetailsModule.provideComponent with the presenter-factory
 * map and the listener-set Provider. The map is taken from mapProvider at each get(), while the
 * set Provider itself is forwarded, so resolving the set is left to the module.
 */
package app.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class InjectorFactory implements Factory<ViewDetails> {
    public final Provider<Map<Class<?>, PresenterFactory>> mapProvider;
    public final Provider<Set<ViewListener>> setProvider;

    public InjectorFactory(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        this.mapProvider = mapProvider;
        this.setProvider = setProvider;
    }

    public static InjectorFactory create(Provider<Map<Class<?>, PresenterFactory>> mapProvider, Provider<Set<ViewListener>> setProvider) {
        return new InjectorFactory(mapProvider, setProvider);
    }

    /**
     * Static so the value can be built without an instance. Preconditions turns a null result from
     * the module into a NullPointerException.
     */
    public static ViewDetails provideComponent(Map<Class<?>, PresenterFactory> map, Provider<Set<ViewListener>> setProvider) {
        return Preconditions.checkNotNullFromProvides(ViewDetailsModule.provideComponent(map, setProvider));
    }

    @Override
    public ViewDetails get() {
        return provideComponent(this.mapProvider.get(), this.setProvider);
    }
}
