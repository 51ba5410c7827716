/*
 * Creates a PfmNodeBuilder for Dagger from a NetworkComponent.Factory obtained through its single
 * provider.
 */
package app.pfm.ui;

import dagger.internal.Factory;

import app.network.sdk.NetworkComponent;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileFactory implements Factory<PfmNodeBuilder> {
  public final Provider<NetworkComponent.Factory> provider;

  public ProfileFactory(Provider<NetworkComponent.Factory> provider) {
    this.provider = provider;
  }

  @Override
  public PfmNodeBuilder get() {
    // The provider is queried on each call, so every PfmNodeBuilder gets whatever that provider
    // returns at that moment.
    return newInstance(provider.get());
  }

  public static ProfileFactory create(Provider<NetworkComponent.Factory> provider) {
    return new ProfileFactory(provider);
  }

  public static PfmNodeBuilder newInstance(NetworkComponent.Factory factory) {
    return new PfmNodeBuilder(factory);
  }
}
