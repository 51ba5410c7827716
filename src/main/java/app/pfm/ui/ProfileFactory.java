package app.pfm.ui;

import a40.d_2;

import app.network.sdk.NetworkComponent;

import f50.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileFactory implements d_2<PfmNodeBuilder> {
  public final a_2<NetworkComponent.Factory> provider;

  public ProfileFactory(a_2<NetworkComponent.Factory> provider) {
    this.provider = provider;
  }

  @Override
  public PfmNodeBuilder get() {
    return newInstance(provider.get());
  }

  public static ProfileFactory create(a_2<NetworkComponent.Factory> provider) {
    return new ProfileFactory(provider);
  }

  public static PfmNodeBuilder newInstance(NetworkComponent.Factory factory) {
    return new PfmNodeBuilder(factory);
  }
}
