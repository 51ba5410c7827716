package app.factory.network;

import a40.d_2;

import a40.h_2;

import app.locale.CountryEndpointDelegate;

import f50.a_2;

/**
 * The String supplied here comes from RetrofitFactory.getScope, looked up again on each get call.
 */
public final class CallbackUrlFactory implements d_2<String> {
  public final a_2<CountryEndpointDelegate> serviceProvider;

  public CallbackUrlFactory(a_2<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static CallbackUrlFactory create(a_2<CountryEndpointDelegate> serviceProvider) {
    return new CallbackUrlFactory(serviceProvider);
  }

  public static String newInstance(CountryEndpointDelegate service) {
    return h_2.d(RetrofitFactoryKt.getScope(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
