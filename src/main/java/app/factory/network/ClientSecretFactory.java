/*
 * Supplies the String returned by RetrofitFactoryKt.getBaseUrl for the current
 * CountryEndpointDelegate. Each get call reads the delegate and recomputes the value.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

public final class ClientSecretFactory implements Factory<String> {
  public final Provider<CountryEndpointDelegate> serviceProvider;

  public ClientSecretFactory(Provider<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ClientSecretFactory create(Provider<CountryEndpointDelegate> serviceProvider) {
    return new ClientSecretFactory(serviceProvider);
  }

  /**
   * The value comes from getBaseUrl and goes through checkNotNullFromProvides, which throws a
   * NullPointerException on null.
   */
  public static String newInstance(CountryEndpointDelegate service) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.getBaseUrl(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
