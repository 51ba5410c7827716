/*
 * Supplies TopOffersNodeBuilder objects for Dagger, each built from a
 * TopOffersComponent.ModuleSource taken from one provider.
 */
package app.wiring.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.components.TopOffersComponent;

public final class ModuleFactory implements Factory<TopOffersNodeBuilder> {
  public final Provider<TopOffersComponent.ModuleSource> provider;

  public ModuleFactory(Provider<TopOffersComponent.ModuleSource> provider) {
    this.provider = provider;
  }

  public static ModuleFactory create(Provider<TopOffersComponent.ModuleSource> provider) {
    return new ModuleFactory(provider);
  }

  /**
   * Direct construction path for callers that already hold a ModuleSource; get uses it too, so
   * both paths build the same way.
   */
  public static TopOffersNodeBuilder newInstance(TopOffersComponent.ModuleSource moduleSource) {
    return new TopOffersNodeBuilder(moduleSource);
  }

  @Override
  public TopOffersNodeBuilder get() {
    return newInstance(provider.get());
  }
}
