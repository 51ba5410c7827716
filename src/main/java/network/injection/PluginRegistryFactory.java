/*
 * Builds a PluginRegistry from a FeatureRepository and a set of plugins via
 * NetworkModule.newPluginRegistry, pulling both from providers on every get, repository first. A
 * null registry makes Preconditions.checkNotNull throw. Any Set of Plugin provider can feed it,
 * for example DefaultSetFactory.
 */
package network.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feature3.FeatureRepository;
import javax.inject.Provider;
import java.util.Set;
import prilaren.Plugin;
import prilaren.PluginRegistry;

public final class PluginRegistryFactory implements Factory<PluginRegistry> {
  public final Provider<FeatureRepository> repositoryProvider;

  public final Provider<Set<Plugin>> pluginsProvider;

  public PluginRegistryFactory(Provider<FeatureRepository> repositoryProvider, Provider<Set<Plugin>> pluginsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.pluginsProvider = pluginsProvider;
  }

  public static PluginRegistryFactory create(Provider<FeatureRepository> repositoryProvider, Provider<Set<Plugin>> pluginsProvider) {
    return new PluginRegistryFactory(repositoryProvider, pluginsProvider);
  }

  /**
   * The parameter named cacheProcessor is the FeatureRepository taken from repositoryProvider.
   */
  public static PluginRegistry provide(FeatureRepository cacheProcessor, Set<Plugin> plugins) {
    return Preconditions.checkNotNull(NetworkModule.newPluginRegistry(cacheProcessor, plugins));
  }

  @Override
  public PluginRegistry get() {
    return provide(repositoryProvider.get(), pluginsProvider.get());
  }
}
