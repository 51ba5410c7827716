package network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.locale.CountryEndpointDelegate;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Combines a Moshi, an OkHttpClient and a CountryEndpointDelegate into a Retrofit. provideRetrofit
 * runs again on every get().
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<OkHttpClient> converterProvider;

  public final Provider<CountryEndpointDelegate> clientProvider;

  public RetrofitFactory(Provider<Moshi> moshiProvider, Provider<OkHttpClient> converterProvider,
      Provider<CountryEndpointDelegate> clientProvider) {
    this.moshiProvider = moshiProvider;
    this.converterProvider = converterProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitFactory create(Provider<Moshi> moshiProvider,
      Provider<OkHttpClient> converterProvider,
      Provider<CountryEndpointDelegate> clientProvider) {
    return new RetrofitFactory(moshiProvider, converterProvider, clientProvider);
  }

  /**
   * converter is the OkHttpClient and client is the CountryEndpointDelegate. The result is checked
   * for null before it is returned.
   */
  public static Retrofit newInstance(Moshi moshi, OkHttpClient converter,
      CountryEndpointDelegate client) {
    return Preconditions.checkNotNull(NetworkModulesKt.provideRetrofit(moshi, converter, client));
  }

  @Override
  public Retrofit get() {
    return newInstance(moshiProvider.get(), converterProvider.get(), clientProvider.get());
  }
}
