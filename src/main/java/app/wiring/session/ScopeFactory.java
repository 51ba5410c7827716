/*
 * Supplies RouterBuilderHolder objects for Dagger, each wrapping a PluginComponent.Builder taken
 * from one provider.
 */
package app.wiring.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.inject.providers.PluginComponent;

public final class ScopeFactory implements Factory<RouterBuilderHolder> {
  public final Provider<PluginComponent.Builder> provider;

  public ScopeFactory(Provider<PluginComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ScopeFactory create(Provider<PluginComponent.Builder> provider) {
    return new ScopeFactory(provider);
  }

  public static RouterBuilderHolder newInstance(PluginComponent.Builder builder) {
    return new RouterBuilderHolder(builder);
  }

  @Override
  public RouterBuilderHolder get() {
    // Each call fetches a builder from the provider and wraps it in a new holder; whether holders
    // share a builder depends on that provider.
    return newInstance(provider.get());
  }
}
