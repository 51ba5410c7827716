package app.factory.network;

import a40.d_2;

import a40.h_2;

import app.locale.CountryEndpointDelegate;

import com.squareup.moshi.Moshi;

import f50.a_2;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit instance produced by RetrofitFactory.createRetrofit from four provided
 * dependencies.
 */
public final class RetrofitServiceFactory implements d_2<Retrofit> {
  public final a_2<CountryEndpointDelegate> clientProvider;

  public final a_2<Moshi> moshiProvider;

  public final a_2<OkHttpClient> dispatcherProvider;

  public final a_2<Interceptor> converterProvider;

  public RetrofitServiceFactory(a_2<CountryEndpointDelegate> clientProvider,
      a_2<Moshi> moshiProvider, a_2<OkHttpClient> dispatcherProvider,
      a_2<Interceptor> converterProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.converterProvider = converterProvider;
  }

  public static RetrofitServiceFactory create(a_2<CountryEndpointDelegate> clientProvider,
      a_2<Moshi> moshiProvider, a_2<OkHttpClient> dispatcherProvider,
      a_2<Interceptor> converterProvider) {
    return new RetrofitServiceFactory(clientProvider, moshiProvider, dispatcherProvider, converterProvider);
  }

  public static Retrofit newInstance(CountryEndpointDelegate client, Moshi moshi,
      OkHttpClient dispatcher, Interceptor converter) {
    // The createRetrofit result passes through h_2.d before it is returned. Every get call runs
    // createRetrofit again.
    return h_2.d(RetrofitFactoryKt.createRetrofit(client, moshi, dispatcher, converter));
  }

  @Override
  public Retrofit get() {
    return newInstance(clientProvider.get(), moshiProvider.get(), dispatcherProvider.get(), converterProvider.get());
  }
}
