package app.wiring.network;

import a40.d_2;

import f50.a_2;

import app.components.TopOffersComponent;

/**
 * Each get() wraps the supplied TopOffersComponent.ModuleSource in a new TopOffersNodeBuilder. No
 * instance is reused.
 */
public final class ModuleFactory implements d_2<TopOffersNodeBuilder> {
  public final a_2<TopOffersComponent.ModuleSource> provider;

  public ModuleFactory(a_2<TopOffersComponent.ModuleSource> provider) {
    this.provider = provider;
  }

  public static ModuleFactory create(a_2<TopOffersComponent.ModuleSource> provider) {
    return new ModuleFactory(provider);
  }

  public static TopOffersNodeBuilder newInstance(TopOffersComponent.ModuleSource moduleSource) {
    return new TopOffersNodeBuilder(moduleSource);
  }

  @Override
  public TopOffersNodeBuilder get() {
    return newInstance(provider.get());
  }
}
