/*
 * Supplies a ConverterContext that RetrofitFactoryKt.createServicesApi builds from the injected
 * Retrofit. Each get call reads the Retrofit provider and builds a new API object.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.ConverterContext;

import retrofit2.Retrofit;

public final class ZoneServiceFactory implements Factory<ConverterContext> {
  public final Provider<Retrofit> retrofitProvider;

  public ZoneServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ZoneServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ZoneServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if createServicesApi returns null, so a
   * null API is never injected.
   */
  public static ConverterContext newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.createServicesApi(retrofit));
  }

  @Override
  public ConverterContext get() {
    return newInstance(retrofitProvider.get());
  }
}
