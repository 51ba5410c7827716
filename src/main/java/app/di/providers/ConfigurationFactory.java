/*
 * Supplies RouterProvider through a Dagger Factory. get() takes a PollingLoginComponent.Builder
 * from the provider, and newInstance() wraps it in a new RouterProvider on each call.
 */
package app.di.providers;

import dagger.internal.Factory;

import javax.inject.Provider;

import login.polling.PollingLoginComponent;

public final class ConfigurationFactory implements Factory<RouterProvider> {

  public final Provider<PollingLoginComponent.Builder> provider;

  public ConfigurationFactory(Provider<PollingLoginComponent.Builder> provider) {
    this.provider = provider;
  }

  public static ConfigurationFactory create(
      Provider<PollingLoginComponent.Builder> provider) {
    return new ConfigurationFactory(provider);
  }

  /**
   * Called by get(), and also usable directly with a builder already in hand.
   */
  public static RouterProvider newInstance(PollingLoginComponent.Builder builder) {
    return new RouterProvider(builder);
  }

  @Override
  public RouterProvider get() {
    return newInstance(provider.get());
  }
}
