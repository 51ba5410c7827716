package app.factory.network;

import a40.d_2;

import a40.h_2;

import app.locale.CountryEndpointDelegate;

import f50.a_2;

/**
 * Supplies the String from RetrofitFactory.getClientId for the CountryEndpointDelegate, looked up
 * again on each get call.
 */
public final class ClientIdFactory implements d_2<String> {
  public final a_2<CountryEndpointDelegate> serviceProvider;

  public ClientIdFactory(a_2<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ClientIdFactory create(a_2<CountryEndpointDelegate> serviceProvider) {
    return new ClientIdFactory(serviceProvider);
  }

  public static String newInstance(CountryEndpointDelegate service) {
    return h_2.d(RetrofitFactoryKt.getClientId(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
