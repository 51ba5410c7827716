/*
 * Dagger factory that turns a Retrofit from its provider into a ConverterContext via
 * BiometricModule.provideServiceApi.
 */
package app.biometric2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.ConverterContext;

import retrofit2.Retrofit;

public final class VtServiceFactory implements Factory<ConverterContext> {
  public final Provider<Retrofit> retrofitProvider;

  public VtServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConverterContext get() {
    // The Retrofit is fetched on each call, and the factory holds only the provider, so each get()
    // repeats the module call.
    return provideService(retrofitProvider.get());
  }

  public static VtServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new VtServiceFactory(retrofitProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ConverterContext provideService(Retrofit retrofit) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BiometricModule.provideServiceApi(retrofit));
  }
}
