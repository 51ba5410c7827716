/*
 * Builds the OverviewApi by resolving a Retrofit instance on every get() and passing it to
 * FeatureModuleProviders.provideApi; nothing is cached, so each call repeats that work.
 */
package featuremodule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.sets.OverviewApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<OverviewApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OverviewApi get() {
    return provideApiService(retrofitProvider.get());
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  public static OverviewApi provideApiService(Retrofit retrofit) {
    // Throws if provideApi returns null, so callers never receive a null OverviewApi.
    return Preconditions.checkNotNullFromProvides(
        FeatureModuleProviders.provideApi(retrofit));
  }
}
