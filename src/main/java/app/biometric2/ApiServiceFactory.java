/*
 * Dagger factory that supplies a BiometricAuthenticationApi: get() pulls a Retrofit from the
 * injected provider and passes it through provideService to BiometricModule.provideBiometricApi.
 */
package app.biometric2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.biometric3.BiometricAuthenticationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<BiometricAuthenticationApi> {
  /**
   * Queried once per get() call, and this factory caches nothing, so whether the same Retrofit
   * comes back depends on how the provider is bound.
   */
  public final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BiometricAuthenticationApi get() {
    return provideService(retrofitProvider.get());
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static BiometricAuthenticationApi provideService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BiometricModule.provideBiometricApi(retrofit));
  }
}
