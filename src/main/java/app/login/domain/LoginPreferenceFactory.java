/*
 * Builds PreferredLoginMethodProvider from a LoginCredentialsRepository and two StreamProviders of
 * Boolean Observables, one bound to the biometric flag and one to the PIN flag. get() resolves all
 * three at call time and constructs a new object each time.
 */
package app.login.domain;

import dagger.internal.Factory;

import app.router.StreamProvider;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class LoginPreferenceFactory implements Factory<PreferredLoginMethodProvider> {
  public final Provider<LoginCredentialsRepository> stateProvider;

  /**
   * This has the same type as pinEnabledProvider, so the compiler cannot catch the two being
   * swapped; only their position in the constructor call below tells them apart.
   */
  public final Provider<StreamProvider<Observable<Boolean>>> biometricEnabledProvider;

  public final Provider<StreamProvider<Observable<Boolean>>> pinEnabledProvider;

  public LoginPreferenceFactory(
      Provider<LoginCredentialsRepository> stateProvider,
      Provider<StreamProvider<Observable<Boolean>>> biometricEnabledProvider,
      Provider<StreamProvider<Observable<Boolean>>> pinEnabledProvider) {
    this.stateProvider = stateProvider;
    this.biometricEnabledProvider = biometricEnabledProvider;
    this.pinEnabledProvider = pinEnabledProvider;
  }

  public static LoginPreferenceFactory create(
      Provider<LoginCredentialsRepository> stateProvider,
      Provider<StreamProvider<Observable<Boolean>>> biometricEnabledProvider,
      Provider<StreamProvider<Observable<Boolean>>> pinEnabledProvider) {
    return new LoginPreferenceFactory(stateProvider, biometricEnabledProvider, pinEnabledProvider);
  }

  public static PreferredLoginMethodProvider newInstance(
      LoginCredentialsRepository state,
      StreamProvider<Observable<Boolean>> biometricEnabled,
      StreamProvider<Observable<Boolean>> pinEnabled) {
    // The biometric stream goes second and the PIN stream third.
    return new PreferredLoginMethodProvider(state, biometricEnabled, pinEnabled);
  }

  @Override
  public PreferredLoginMethodProvider get() {
    return newInstance(stateProvider.get(), biometricEnabledProvider.get(),
        pinEnabledProvider.get());
  }
}
