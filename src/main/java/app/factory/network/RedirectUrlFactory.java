/*
 * Supplies the String returned by RetrofitFactoryKt.getTokenUrl for the current
 * CountryEndpointDelegate. Each get call reads the delegate and recomputes the value.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

public final class RedirectUrlFactory implements Factory<String> {
  public final Provider<CountryEndpointDelegate> serviceProvider;

  public RedirectUrlFactory(Provider<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static RedirectUrlFactory create(Provider<CountryEndpointDelegate> serviceProvider) {
    return new RedirectUrlFactory(serviceProvider);
  }

  /**
   * The value comes from getTokenUrl and goes through checkNotNullFromProvides, which throws a
   * NullPointerException if it is null.
   */
  public static String newInstance(CountryEndpointDelegate service) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.getTokenUrl(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
