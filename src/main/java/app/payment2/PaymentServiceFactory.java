/*
 * Dagger factory that builds a PaymentServiceImpl from seven providers. create and the constructor
 * only store the providers. get pulls one value from each, in declaration order, and hands them to
 * newInstance, which calls the constructor, so every get returns a new service.
 */
package app.payment2;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.squareup.moshi.Moshi;
import androidx.work.WorkManager;
import app.di.providers3.PushMessageSource;
import app.feature3.FeatureRepository;
import app.polling.PollData;

public final class PaymentServiceFactory implements Factory<PaymentServiceImpl> {
  public final Provider<PushMessageSource> apiProvider;

  public final Provider<Moshi> moshiProvider;

  /**
   * A second Moshi provider, separate from moshiProvider. Its value fills the constructor's third
   * parameter and moshiProvider's fills the second.
   */
  public final Provider<Moshi> jsonAdapterProvider;

  public final Provider<WorkManager> storeProvider;

  public final Provider<FeatureRepository> settingsProvider;

  public final Provider<PaymentApi> cacheProvider;

  public final Provider<PollData> loggerProvider;

  public PaymentServiceFactory(Provider<PushMessageSource> apiProvider,
      Provider<Moshi> moshiProvider, Provider<Moshi> jsonAdapterProvider,
      Provider<WorkManager> storeProvider, Provider<FeatureRepository> settingsProvider,
      Provider<PaymentApi> cacheProvider, Provider<PollData> loggerProvider) {
    this.apiProvider = apiProvider;
    this.moshiProvider = moshiProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PaymentServiceImpl get() {
    // The argument order here must match newInstance's parameters. Because the two Moshi providers
    // share a type, swapping them would still compile.
    return newInstance(apiProvider.get(), moshiProvider.get(), jsonAdapterProvider.get(), storeProvider.get(), settingsProvider.get(), cacheProvider.get(), loggerProvider.get());
  }

  public static PaymentServiceFactory create(Provider<PushMessageSource> apiProvider,
      Provider<Moshi> moshiProvider, Provider<Moshi> jsonAdapterProvider,
      Provider<WorkManager> storeProvider, Provider<FeatureRepository> settingsProvider,
      Provider<PaymentApi> cacheProvider, Provider<PollData> loggerProvider) {
    return new PaymentServiceFactory(apiProvider, moshiProvider, jsonAdapterProvider, storeProvider, settingsProvider, cacheProvider, loggerProvider);
  }

  /**
   * Builds the service directly when the seven dependencies are already at hand, with no providers
   * involved.
   */
  public static PaymentServiceImpl newInstance(PushMessageSource api, Moshi moshi,
      Moshi jsonAdapter, WorkManager store, FeatureRepository settings, PaymentApi cache,
      PollData logger) {
    return new PaymentServiceImpl(api, moshi, jsonAdapter, store, settings, cache, logger);
  }
}
