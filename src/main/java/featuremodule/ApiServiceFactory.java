package featuremodule;

import a40.d_2;
import a40.h_2;
import app.di.sets.OverviewApi;
import f50.a_2;
import retrofit2.Retrofit;

/**
 * Each get() fetches a Retrofit instance and asks FeatureModuleProviders.provideApi for the
 * OverviewApi. This class keeps no result between calls.
 */
public final class ApiServiceFactory implements d_2<OverviewApi> {
  public final a_2<Retrofit> retrofitProvider;

  public ApiServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OverviewApi get() {
    return provideApiService(retrofitProvider.get());
  }

  public static ApiServiceFactory create(a_2<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  public static OverviewApi provideApiService(Retrofit retrofit) {
    return h_2.d(
        FeatureModuleProviders.provideApi(retrofit));
  }
}
