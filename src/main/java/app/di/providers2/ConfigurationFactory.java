/*
 * Exposes the NavigationItemDetails that a ServiceNodeFactory module instance returns from
 * getPluginInfo. No providers are involved.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.factories.core.NavigationItemDetails;

public final class ConfigurationFactory implements Factory<NavigationItemDetails> {
  public final ServiceNodeFactory module;

  public ConfigurationFactory(ServiceNodeFactory module) {
    this.module = module;
  }

  @Override
  public NavigationItemDetails get() {
    // The module is held directly, so every get() asks the same module instance again.
    return provideConfiguration(module);
  }

  public static ConfigurationFactory create(ServiceNodeFactory module) {
    return new ConfigurationFactory(module);
  }

  public static NavigationItemDetails provideConfiguration(ServiceNodeFactory instance) {
    // A null result from getPluginInfo throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getPluginInfo());
  }
}
