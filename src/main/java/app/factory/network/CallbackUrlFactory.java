/*
 * Supplies a String that RetrofitFactoryKt.getScope derives from the CountryEndpointDelegate. Each
 * get call reads the delegate and recomputes the value.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import javax.inject.Provider;

public final class CallbackUrlFactory implements Factory<String> {
  public final Provider<CountryEndpointDelegate> serviceProvider;

  public CallbackUrlFactory(Provider<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static CallbackUrlFactory create(Provider<CountryEndpointDelegate> serviceProvider) {
    return new CallbackUrlFactory(serviceProvider);
  }

  /**
   * The result of getScope is passed through checkNotNullFromProvides, so a null throws a
   * NullPointerException instead of being injected.
   */
  public static String newInstance(CountryEndpointDelegate service) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.getScope(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
