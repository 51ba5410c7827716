/*
 * Supplies a String that RetrofitFactoryKt.getRedirectUrl derives from the
 * CountryEndpointDelegate. Each get call reads the delegate and recomputes the value.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

public final class BaseUrlFactory implements Factory<String> {
  public final Provider<CountryEndpointDelegate> serviceProvider;

  public BaseUrlFactory(Provider<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static BaseUrlFactory create(Provider<CountryEndpointDelegate> serviceProvider) {
    return new BaseUrlFactory(serviceProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if getRedirectUrl returns null, so
   * callers never receive a null String.
   */
  public static String newInstance(CountryEndpointDelegate service) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.getRedirectUrl(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
