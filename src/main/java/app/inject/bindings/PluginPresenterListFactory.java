/*
 * Dagger factory that derives a List of PluginPresenter from the List of PluginBinding, using
 * FeaturePluginsFacade.mapEnabledPlugins. Each get() resolves the binding list again, so nothing
 * computed here outlives the call.
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import app.listplugin.PluginBinding;
import app.listplugin.PluginPresenter;

import javax.inject.Provider;

public final class PluginPresenterListFactory implements Factory<List<PluginPresenter>> {
    public final Provider<List<PluginBinding>> converterListProvider;

    public PluginPresenterListFactory(Provider<List<PluginBinding>> converterListProvider) {
        this.converterListProvider = converterListProvider;
    }

    @Override
    public List<PluginPresenter> get() {
        return provideInstance(this.converterListProvider.get());
    }

    public static List<PluginPresenter> provideInstance(List<PluginBinding> converterList) {
        // A null result from mapEnabledPlugins makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(FeaturePluginsFacade.INSTANCE.mapEnabledPlugins(converterList));
    }

    public static PluginPresenterListFactory create(Provider<List<PluginBinding>> converterListProvider) {
        return new PluginPresenterListFactory(converterListProvider);
    }
}
