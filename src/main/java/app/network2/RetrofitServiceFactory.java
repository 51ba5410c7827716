package app.network2;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import app.account3.AccountApi;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitServiceFactory implements Factory<AccountApi> {
  public final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(Provider<Retrofit> retrofit) {
    this.retrofitProvider = retrofit;
  }

  public static RetrofitServiceFactory create(Provider<Retrofit> retrofit) {
    return new RetrofitServiceFactory(retrofit);
  }

  /**
   * No constructor is called here. The result of createApiService passes through Preconditions.checkNotNullFromProvides before it
   * is returned as AccountApi.
   */
  public static AccountApi newInstance(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceFactory.createApiService(retrofit));
  }

  @Override
  public AccountApi get() {
    return newInstance(retrofitProvider.get());
  }
}
