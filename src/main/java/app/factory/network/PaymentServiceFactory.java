package app.factory.network;

import a40.d_2;

import a40.h_2;

import app.authentication.AuthenticationApi;

import f50.a_2;

import retrofit2.Retrofit;

/**
 * Supplies AuthenticationApi from RetrofitFactory.createAuthenticationApi applied to the provided
 * Retrofit. Each get call repeats this.
 */
public final class PaymentServiceFactory implements d_2<AuthenticationApi> {
  public final a_2<Retrofit> retrofitProvider;

  public PaymentServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PaymentServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new PaymentServiceFactory(retrofitProvider);
  }

  public static AuthenticationApi newInstance(Retrofit retrofit) {
    return h_2.d(RetrofitFactoryKt.createAuthenticationApi(retrofit));
  }

  @Override
  public AuthenticationApi get() {
    return newInstance(retrofitProvider.get());
  }
}
