/*
 * Dagger factory for the List of PluginBinding. On each get() it resolves the FeatureRepository,
 * ListPluginViewStateStore and Set of PluginMetadata providers and passes all three to
 * FeaturePluginsFacade.createPluginBindings. Nothing is cached, so every call asks the facade
 * again. This List type is what ConverterMapFactory, ConverterSetFactory, PairListFactory and
 * PluginPresenterListFactory consume.
 */
package app.inject.bindings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feature3.FeatureRepository;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;

import javax.inject.Provider;

import java.util.List;
import java.util.Set;

public final class ConverterListProvider implements Factory<List<PluginBinding>> {
    public final Provider<Set<PluginMetadata>> converterSetProvider;
    public final Provider<FeatureRepository> servicesProvider;
    public final Provider<ListPluginViewStateStore> settingsProvider;

    public ConverterListProvider(Provider<FeatureRepository> servicesProvider, Provider<ListPluginViewStateStore> settingsProvider, Provider<Set<PluginMetadata>> converterSetProvider) {
        this.servicesProvider = servicesProvider;
        this.settingsProvider = settingsProvider;
        this.converterSetProvider = converterSetProvider;
    }

    @Override
    public List<PluginBinding> get() {
        // Arguments go in the order services, settings, converter set, which matches
        // provideInstance rather than the order the fields are declared in.
        return provideInstance(this.servicesProvider.get(), this.settingsProvider.get(), this.converterSetProvider.get());
    }

    public static List<PluginBinding> provideInstance(FeatureRepository services, ListPluginViewStateStore settings, Set<PluginMetadata> converterSet) {
        // A null list from the facade throws here rather than reaching injection sites.
        return Preconditions.checkNotNullFromProvides(FeaturePluginsFacade.INSTANCE.createPluginBindings(services, settings, converterSet));
    }

    public static ConverterListProvider create(Provider<FeatureRepository> servicesProvider, Provider<ListPluginViewStateStore> settingsProvider, Provider<Set<PluginMetadata>> converterSetProvider) {
        return new ConverterListProvider(servicesProvider, settingsProvider, converterSetProvider);
    }
}
