/*
 * Dagger factory that turns the List of PluginBinding from its provider into a Map from Class to
 * ViewHolderFactory, using FeaturePluginsFacade.mapPluginRoutes. The list is fetched on every
 * get(), so each call maps whatever the provider returns at that time.
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import app.listplugin.PluginBinding;
import app.listplugin.ViewHolderFactory;

import javax.inject.Provider;

public final class ConverterMapFactory implements Factory<Map<Class<?>, ViewHolderFactory<?, ?>>> {
    public final Provider<List<PluginBinding>> converterListProvider;

    public ConverterMapFactory(Provider<List<PluginBinding>> converterListProvider) {
        this.converterListProvider = converterListProvider;
    }

    @Override
    public Map<Class<?>, ViewHolderFactory<?, ?>> get() {
        return provideInstance(this.converterListProvider.get());
    }

    public static Map<Class<?>, ViewHolderFactory<?, ?>> provideInstance(List<PluginBinding> converterList) {
        // checkNotNullFromProvides throws if mapPluginRoutes returns null, so a missing route map
        // fails at this point.
        return Preconditions.checkNotNullFromProvides(FeaturePluginsFacade.INSTANCE.mapPluginRoutes(converterList));
    }

    public static ConverterMapFactory create(Provider<List<PluginBinding>> converterListProvider) {
        return new ConverterMapFactory(converterListProvider);
    }
}
