package app.network.wiring;

import a40.h_2;

import a40.d_2;

import retrofit2.Retrofit;

import f50.a_2;

import app.cards.token.DigitizedTokenApi;

public final class RetrofitApiServiceFactory implements d_2<DigitizedTokenApi> {

  public final a_2<Retrofit> retrofitProvider;

  public RetrofitApiServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitApiServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new RetrofitApiServiceFactory(retrofitProvider);
  }

  /**
   * The Retrofit instance is resolved by get() before this call, so newInstance can also be called
   * directly with an existing instance.
   */
  public static DigitizedTokenApi newInstance(Retrofit retrofit) {
    return h_2.d(ServiceModule.provideApi(retrofit));
  }

  @Override
  public DigitizedTokenApi get() {
    return newInstance(retrofitProvider.get());
  }
}
