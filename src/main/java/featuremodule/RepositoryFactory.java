package featuremodule;

import a40.d_2;
import a40.h_2;
import app.feature3.FeatureRepository;
import f50.a_2;
import prilaren.Plugin;
import prilaren.PluginRegistry;

import java.util.Set;

/**
 * Each get() resolves both providers first, then builds the PluginRegistry through
 * provideFeatureManager. Nothing is cached here, so every call repeats both lookups and the
 * construction.
 */
public final class RepositoryFactory implements d_2<PluginRegistry> {
  public final a_2<FeatureRepository> storeProvider;

  public final a_2<Set<Plugin>> interceptorsProvider;

  public RepositoryFactory(a_2<FeatureRepository> storeProvider,
      a_2<Set<Plugin>> interceptorsProvider) {
    this.storeProvider = storeProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public PluginRegistry get() {
    return provideRepository(storeProvider.get(), interceptorsProvider.get());
  }

  public static RepositoryFactory create(a_2<FeatureRepository> storeProvider,
      a_2<Set<Plugin>> interceptorsProvider) {
    return new RepositoryFactory(storeProvider, interceptorsProvider);
  }

  public static PluginRegistry provideRepository(FeatureRepository store,
      Set<Plugin> interceptors) {
    return h_2.d(
        FeatureModuleProviders.provideFeatureManager(store, interceptors));
  }
}
