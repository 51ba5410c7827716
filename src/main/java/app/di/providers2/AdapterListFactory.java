/*
 * Builds the list of PluginBinding objects by passing a FeatureRepository, a
 * ListPluginViewStateStore and a set of PluginMetadata to PluginFacade.INSTANCE.createPlugins.
 * Several factories in this package take a Provider of this same list type:
 * IndexedItemListFactory, ItemListFactory, TypeMapFactory and ViewModelFactory. Each get()
 * resolves all three inputs again and calls createPlugins again.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feature3.FeatureRepository;
import app.listplugin.ListPluginViewStateStore;
import app.listplugin.PluginBinding;
import app.listplugin.PluginMetadata;
import javax.inject.Provider;

import java.util.List;
import java.util.Set;

public final class AdapterListFactory implements Factory<List<PluginBinding>> {
  public final Provider<FeatureRepository> configProvider;

  public final Provider<ListPluginViewStateStore> repositoryProvider;

  public final Provider<Set<PluginMetadata>> setProvider;

  public AdapterListFactory(Provider<FeatureRepository> configProvider,
      Provider<ListPluginViewStateStore> repositoryProvider,
      Provider<Set<PluginMetadata>> setProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
    this.setProvider = setProvider;
  }

  @Override
  public List<PluginBinding> get() {
    // All three providers are resolved in argument order before createPlugins runs, so a failure
    // in any provider surfaces before any plugin is created.
    return provideAdapters(configProvider.get(), repositoryProvider.get(), setProvider.get());
  }

  public static AdapterListFactory create(Provider<FeatureRepository> configProvider,
      Provider<ListPluginViewStateStore> repositoryProvider,
      Provider<Set<PluginMetadata>> setProvider) {
    return new AdapterListFactory(configProvider, repositoryProvider, setProvider);
  }

  public static List<PluginBinding> provideAdapters(FeatureRepository config,
      ListPluginViewStateStore repository, Set<PluginMetadata> configurations) {
    // A null list from createPlugins becomes a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(PluginFacade.INSTANCE.createPlugins(config, repository, configurations));
  }
}
