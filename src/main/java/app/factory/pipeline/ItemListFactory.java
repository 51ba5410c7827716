/*
 * Builds the list of PluginBinding entries by passing a FeatureRepository, a
 * ListPluginViewStateStore and a set of PluginMetadata to PluginListModule.INSTANCE.createPlugins.
 * get() resolves all three providers and newInstance forwards them in the same order. The result
 * type, List<PluginBinding>, is the input type of MapFactory, PairListFactory, ServiceFactory and
 * SummaryListFactory in this package.
 */
package app.factory.pipeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.feature3.FeatureRepository;

import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;

import javax.inject.Provider;

import java.util.List;
import java.util.Set;

public final class ItemListFactory implements Factory<List<PluginBinding>> {
    public final Provider<FeatureRepository> moduleProvider;

    /**
     * Yields the ListPluginViewStateStore, the second argument to createPlugins.
     */
    public final Provider<ListPluginViewStateStore> contextProvider;

    public final Provider<Set<PluginMetadata>> itemsProvider;

    public ItemListFactory(Provider<FeatureRepository> provider,
            Provider<ListPluginViewStateStore> provider2,
            Provider<Set<PluginMetadata>> provider3) {
        this.moduleProvider = provider;
        this.contextProvider = provider2;
        this.itemsProvider = provider3;
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public List<PluginBinding> get() {
        return newInstance(this.moduleProvider.get(), this.contextProvider.get(),
                this.itemsProvider.get());
    }

    public static ItemListFactory create(Provider<FeatureRepository> provider,
            Provider<ListPluginViewStateStore> provider2,
            Provider<Set<PluginMetadata>> provider3) {
        return new ItemListFactory(provider, provider2, provider3);
    }

    public static List<PluginBinding> newInstance(FeatureRepository featureRepository,
            ListPluginViewStateStore listPluginViewStateStore, Set<PluginMetadata> set) {
        // checkNotNullFromProvides turns a null from createPlugins into a NullPointerException. An
        // empty list is not rejected.
        return Preconditions.checkNotNullFromProvides(
                PluginListModule.INSTANCE.createPlugins(featureRepository, listPluginViewStateStore,
                        set));
    }
}
