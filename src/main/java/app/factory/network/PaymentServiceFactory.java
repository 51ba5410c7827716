/*
 * Supplies an AuthenticationApi that RetrofitFactoryKt.createAuthenticationApi builds from the
 * injected Retrofit instance. Each get call reads the Retrofit provider and creates the API again.
 */
package app.factory.network;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.authentication.AuthenticationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentServiceFactory implements Factory<AuthenticationApi> {
  public final Provider<Retrofit> retrofitProvider;

  public PaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PaymentServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new PaymentServiceFactory(retrofitProvider);
  }

  /**
   * A null result from createAuthenticationApi throws a NullPointerException in
   * checkNotNullFromProvides rather than reaching injection sites.
   */
  public static AuthenticationApi newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitFactoryKt.createAuthenticationApi(retrofit));
  }

  @Override
  public AuthenticationApi get() {
    return newInstance(retrofitProvider.get());
  }
}
