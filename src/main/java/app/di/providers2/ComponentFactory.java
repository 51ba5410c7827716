/*
 * Produces a PluginRegistry from a FeatureRepository and a set of Plugin objects through
 * ServicesKt.createFeatureRegistry. get() resolves both providers and delegates to the static
 * provideComponent. That method can also be called directly with values that are already resolved.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.feature3.FeatureRepository;
import javax.inject.Provider;
import prilaren.Plugin;
import prilaren.PluginRegistry;

import java.util.Set;

public final class ComponentFactory implements Factory<PluginRegistry> {
  public final Provider<FeatureRepository> configProvider;

  /**
   * EmptySetFactory in this package supplies a Set<Plugin> of this same type, built from
   * ServicesKt.emptyPlugins.
   */
  public final Provider<Set<Plugin>> itemsProvider;

  public ComponentFactory(Provider<FeatureRepository> configProvider,
      Provider<Set<Plugin>> itemsProvider) {
    this.configProvider = configProvider;
    this.itemsProvider = itemsProvider;
  }

  @Override
  public PluginRegistry get() {
    return provideComponent(configProvider.get(), itemsProvider.get());
  }

  public static ComponentFactory create(Provider<FeatureRepository> configProvider,
      Provider<Set<Plugin>> itemsProvider) {
    return new ComponentFactory(configProvider, itemsProvider);
  }

  public static PluginRegistry provideComponent(FeatureRepository config, Set<Plugin> plugins) {
    // A null registry fails fast with NullPointerException rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(ServicesKt.createFeatureRegistry(config, plugins));
  }
}
