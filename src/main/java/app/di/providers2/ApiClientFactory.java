/*
 * Creates the LoanOffersApi client from a Retrofit instance through ApiServiceKt.createApi.
 * Retrofit is resolved on each get() call, and a null client is refused.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.loan.LoanOffersApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiClientFactory implements Factory<LoanOffersApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ApiClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoanOffersApi get() {
    return provideApiClient(retrofitProvider.get());
  }

  public static ApiClientFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiClientFactory(retrofitProvider);
  }

  public static LoanOffersApi provideApiClient(Retrofit retrofit) {
    // A null result from createApi becomes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(ApiServiceKt.createApi(retrofit));
  }
}
