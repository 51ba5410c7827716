/*
 * Dagger factory that supplies a Retrofit instance. get() resolves a CountryEndpointDelegate, a
 * Moshi, an OkHttpClient and an x_2 from four providers. It passes them to
 * BiometricModule.provideRetrofit, and only a non-null result is returned.
 */
package app.biometric2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import i60.x_2;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  public final Provider<CountryEndpointDelegate> configProvider;

  public final Provider<Moshi> moshiProvider;

  /**
   * Carries the OkHttpClient, which is passed third to provideRetrofit.
   */
  public final Provider<OkHttpClient> converterProvider;

  /**
   * Carries the x_2 value, which is passed fourth.
   */
  public final Provider<x_2> callAdapterProvider;

  public RetrofitFactory(Provider<CountryEndpointDelegate> configProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> converterProvider,
      Provider<x_2> callAdapterProvider) {
    this.configProvider = configProvider;
    this.moshiProvider = moshiProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // Every get() asks all four providers again and calls the module again, so each call may yield
    // a distinct Retrofit unless the binding is scoped.
    return provideRetrofit(configProvider.get(), moshiProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static RetrofitFactory create(Provider<CountryEndpointDelegate> configProvider,
      Provider<Moshi> moshiProvider, Provider<OkHttpClient> converterProvider,
      Provider<x_2> callAdapterProvider) {
    return new RetrofitFactory(configProvider, moshiProvider, converterProvider, callAdapterProvider);
  }

  /**
   * The parameter names configure and authenticationConfig differ from the field names. The order
   * is config, moshi, then the OkHttpClient and x_2 values.
   */
  public static Retrofit provideRetrofit(CountryEndpointDelegate config, Moshi moshi,
      OkHttpClient configure, x_2 authenticationConfig) {
    // A null Retrofit from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(BiometricModule.provideRetrofit(config, moshi, configure, authenticationConfig));
  }
}
