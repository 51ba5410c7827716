/*
 * Dagger factory that builds a PluginRegistry from the ListPluginViewStateStore and the List of
 * PluginBinding. Both are resolved from providers on every get() and passed to
 * FeaturePluginsFacade.createPluginState. The constructor, create and provideInstance all take
 * settings first and the binding list second.
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import prilaren.PluginRegistry;

import javax.inject.Provider;

public final class ConverterSetFactory implements Factory<PluginRegistry> {
    public final Provider<List<PluginBinding>> converterListProvider;
    public final Provider<ListPluginViewStateStore> settingsProvider;

    public ConverterSetFactory(Provider<ListPluginViewStateStore> settingsProvider, Provider<List<PluginBinding>> converterListProvider) {
        this.settingsProvider = settingsProvider;
        this.converterListProvider = converterListProvider;
    }

    @Override
    public PluginRegistry get() {
        return provideInstance(this.settingsProvider.get(), this.converterListProvider.get());
    }

    public static PluginRegistry provideInstance(ListPluginViewStateStore settings, List<PluginBinding> converterList) {
        // If createPluginState returns null, checkNotNullFromProvides throws, so a null registry
        // is never injected.
        return Preconditions.checkNotNullFromProvides(FeaturePluginsFacade.INSTANCE.createPluginState(settings, converterList));
    }

    public static ConverterSetFactory create(Provider<ListPluginViewStateStore> settingsProvider, Provider<List<PluginBinding>> converterListProvider) {
        return new ConverterSetFactory(settingsProvider, converterListProvider);
    }
}
