package app.factory.network;

import a40.d_2;

import a40.h_2;

import app.locale.CountryEndpointDelegate;

import f50.a_2;

/**
 * The String supplied here comes from RetrofitFactory.getBaseUrl, looked up again on each get
 * call.
 */
public final class ClientSecretFactory implements d_2<String> {
  public final a_2<CountryEndpointDelegate> serviceProvider;

  public ClientSecretFactory(a_2<CountryEndpointDelegate> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static ClientSecretFactory create(a_2<CountryEndpointDelegate> serviceProvider) {
    return new ClientSecretFactory(serviceProvider);
  }

  public static String newInstance(CountryEndpointDelegate service) {
    return h_2.d(RetrofitFactoryKt.getBaseUrl(service));
  }

  @Override
  public String get() {
    return newInstance(serviceProvider.get());
  }
}
