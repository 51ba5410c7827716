/*
 * Produces a PluginRegistry by resolving a FeatureRepository and a Plugin set on each get() and
 * handing both to FeatureModuleProviders.provideFeatureManager. Both providers are called before
 * provideFeatureManager runs, the store first, and a null registry throws instead of being
 * returned.
 */
package featuremodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feature3.FeatureRepository;
import javax.inject.Provider;
import prilaren.Plugin;
import prilaren.PluginRegistry;

import java.util.Set;

public final class RepositoryFactory implements Factory<PluginRegistry> {
  public final Provider<FeatureRepository> storeProvider;

  /**
   * Supplies the interceptors argument.
   */
  public final Provider<Set<Plugin>> interceptorsProvider;

  public RepositoryFactory(Provider<FeatureRepository> storeProvider,
      Provider<Set<Plugin>> interceptorsProvider) {
    this.storeProvider = storeProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public PluginRegistry get() {
    return provideRepository(storeProvider.get(), interceptorsProvider.get());
  }

  public static RepositoryFactory create(Provider<FeatureRepository> storeProvider,
      Provider<Set<Plugin>> interceptorsProvider) {
    return new RepositoryFactory(storeProvider, interceptorsProvider);
  }

  /**
   * Callable directly with ready values, skipping the providers.
   */
  public static PluginRegistry provideRepository(FeatureRepository store,
      Set<Plugin> interceptors) {
    return Preconditions.checkNotNullFromProvides(
        FeatureModuleProviders.provideFeatureManager(store, interceptors));
  }
}
