/*
 * Supplies a String that RetrofitFactoryKt.getClientId derives from the CountryEndpointDelegate.
 * Each get call reads the delegate and recomputes the value.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

public final class ClientIdFactory implements Factory<String> {
  public final Provider<CountryEndpointDelegate> serviceProvider;

  public ClientIdFactory(Provider<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ClientIdFactory create(Provider<CountryEndpointDelegate> serviceProvider) {
    return new ClientIdFactory(serviceProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if getClientId yields null, so the
   * injected String is never null.
   */
  public static String newInstance(CountryEndpointDelegate service) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.getClientId(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
