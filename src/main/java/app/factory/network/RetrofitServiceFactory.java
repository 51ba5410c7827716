/*
 * Builds a Retrofit instance with RetrofitFactoryKt.createRetrofit from four injected parts: the
 * country endpoint delegate, Moshi, an OkHttpClient and an Interceptor. create wraps the four
 * providers, and get reads them in field order and delegates to newInstance. The other network
 * factories, such as the authentication and services API ones, take a Retrofit provider as input.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<Retrofit> {
  public final Provider<CountryEndpointDelegate> clientProvider;

  public final Provider<Moshi> moshiProvider;

  /**
   * The field named dispatcherProvider supplies the OkHttpClient that newInstance passes third to
   * createRetrofit.
   */
  public final Provider<OkHttpClient> dispatcherProvider;

  /**
   * The field named converterProvider supplies the Interceptor, passed fourth.
   */
  public final Provider<Interceptor> converterProvider;

  /**
   * The four providers are stored in the same order that createRetrofit takes its arguments, and
   * get relies on that order when it reads them.
   */
  public RetrofitServiceFactory(Provider<CountryEndpointDelegate> clientProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> dispatcherProvider,
      Provider<Interceptor> converterProvider) {
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.converterProvider = converterProvider;
  }

  public static RetrofitServiceFactory create(Provider<CountryEndpointDelegate> clientProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> dispatcherProvider,
      Provider<Interceptor> converterProvider) {
    return new RetrofitServiceFactory(clientProvider, moshiProvider, dispatcherProvider, converterProvider);
  }

  public static Retrofit newInstance(CountryEndpointDelegate client, Moshi moshi,
      OkHttpClient dispatcher, Interceptor converter) {
    // The createRetrofit result passes through Preconditions.checkNotNullFromProvides before it is returned. Every get call runs
    // createRetrofit again.
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.createRetrofit(client, moshi, dispatcher, converter));
  }

  @Override
  public Retrofit get() {
    // All four providers are read before createRetrofit runs. A failure in any of them means no
    // Retrofit is built.
    return newInstance(clientProvider.get(), moshiProvider.get(), dispatcherProvider.get(), converterProvider.get());
  }
}
