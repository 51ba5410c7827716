/*
 * Dagger factory that obtains DigitizedTokenApi from ServiceModule.provideApi, given the Retrofit
 * instance that its provider supplies. get resolves the Retrofit provider on each call, and
 * newInstance rejects a null result from the module through checkNotNullFromProvides.
 */
package app.network.wiring;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import retrofit2.Retrofit;

import javax.inject.Provider;

import app.cards.token.DigitizedTokenApi;

public final class RetrofitApiServiceFactory implements Factory<DigitizedTokenApi> {

  public final Provider<Retrofit> retrofitProvider;

  public RetrofitApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitApiServiceFactory(retrofitProvider);
  }

  public static DigitizedTokenApi newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.provideApi(retrofit));
  }

  @Override
  public DigitizedTokenApi get() {
    return newInstance(retrofitProvider.get());
  }
}
