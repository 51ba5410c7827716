package app.wiring.session;

import a40.d_2;

import f50.a_2;

import app.inject.providers.PluginComponent;

/**
 * Each get() wraps a freshly supplied PluginComponent.Builder in a new RouterBuilderHolder.
 * Nothing is kept between calls.
 */
public final class ScopeFactory implements d_2<RouterBuilderHolder> {
  public final a_2<PluginComponent.Builder> provider;

  public ScopeFactory(a_2<PluginComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ScopeFactory create(a_2<PluginComponent.Builder> provider) {
    return new ScopeFactory(provider);
  }

  public static RouterBuilderHolder newInstance(PluginComponent.Builder builder) {
    return new RouterBuilderHolder(builder);
  }

  @Override
  public RouterBuilderHolder get() {
    return newInstance(provider.get());
  }
}
