/*
 * Supplies ForceInformBuilder objects, each built around a
 * ForceInformComponent.ForceInformComponentBuilder fetched from the stored provider when get()
 * runs. create and the public constructor both just capture that provider. newInstance holds the
 * one constructor call that get() and any direct caller share.
 */
package app.wiring.network2;

import dagger.internal.Factory;
import app.components.ForceInformComponent;
import javax.inject.Provider;

public final class NetworkStateFactory implements Factory<ForceInformBuilder> {
  public final Provider<ForceInformComponent.ForceInformComponentBuilder> builderProvider;

  public NetworkStateFactory(
      Provider<ForceInformComponent.ForceInformComponentBuilder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public ForceInformBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static NetworkStateFactory create(
      Provider<ForceInformComponent.ForceInformComponentBuilder> builderProvider) {
    return new NetworkStateFactory(builderProvider);
  }

  public static ForceInformBuilder newInstance(
      ForceInformComponent.ForceInformComponentBuilder builder) {
    return new ForceInformBuilder(builder);
  }
}
