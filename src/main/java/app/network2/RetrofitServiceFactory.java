package app.network2;

import a40.h_2;

import a40.d_2;

import app.account3.AccountApi;

import retrofit2.Retrofit;

import f50.a_2;

public final class RetrofitServiceFactory implements d_2<AccountApi> {
  public final a_2<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(a_2<Retrofit> retrofit) {
    this.retrofitProvider = retrofit;
  }

  public static RetrofitServiceFactory create(a_2<Retrofit> retrofit) {
    return new RetrofitServiceFactory(retrofit);
  }

  /**
   * No constructor is called here. The result of createApiService passes through h_2.d before it
   * is returned as AccountApi.
   */
  public static AccountApi newInstance(Retrofit retrofit) {
    return h_2.d(ApiServiceFactory.createApiService(retrofit));
  }

  @Override
  public AccountApi get() {
    return newInstance(retrofitProvider.get());
  }
}
