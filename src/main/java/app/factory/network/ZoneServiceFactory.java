package app.factory.network;

import a40.d_2;

import a40.h_2;

import f50.a_2;

import network.ConverterContext;

import retrofit2.Retrofit;

/**
 * Supplies the ConverterContext built by RetrofitFactory.createServicesApi from the provided
 * Retrofit, on every get call.
 */
public final class ZoneServiceFactory implements d_2<ConverterContext> {
  public final a_2<Retrofit> retrofitProvider;

  public ZoneServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ZoneServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new ZoneServiceFactory(retrofitProvider);
  }

  public static ConverterContext newInstance(Retrofit retrofit) {
    return h_2.d(RetrofitFactoryKt.createServicesApi(retrofit));
  }

  @Override
  public ConverterContext get() {
    return newInstance(retrofitProvider.get());
  }
}
