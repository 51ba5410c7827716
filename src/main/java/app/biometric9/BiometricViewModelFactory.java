/*
 * Supplies BiometricUnknownStateEligibility objects to Dagger. get() reads the repository provider
 * and the two flag providers, and newInstance constructs a new eligibility object from those three
 * values.
 */
package app.biometric9;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;
import app.router.StreamProvider;

import io.reactivex.Single;

import javax.inject.Provider;

public final class BiometricViewModelFactory implements Factory<BiometricUnknownStateEligibility> {
  public final Provider<BiometricRepository> sessionProvider;

  public final Provider<StreamProvider<Single<Boolean>>> firstFlagProvider;

  public final Provider<StreamProvider<Single<Boolean>>> secondFlagProvider;

  public BiometricViewModelFactory(Provider<BiometricRepository> sessionProvider,
      Provider<StreamProvider<Single<Boolean>>> firstFlagProvider,
      Provider<StreamProvider<Single<Boolean>>> secondFlagProvider) {
    this.sessionProvider = sessionProvider;
    this.firstFlagProvider = firstFlagProvider;
    this.secondFlagProvider = secondFlagProvider;
  }

  public static BiometricViewModelFactory create(Provider<BiometricRepository> sessionProvider,
      Provider<StreamProvider<Single<Boolean>>> firstFlagProvider,
      Provider<StreamProvider<Single<Boolean>>> secondFlagProvider) {
    return new BiometricViewModelFactory(sessionProvider, firstFlagProvider, secondFlagProvider);
  }

  @Override
  public BiometricUnknownStateEligibility get() {
    // The two flag providers share one type, so swapping them would still compile. Keep
    // firstFlagProvider in the second slot and secondFlagProvider in the third to match the
    // constructor's parameters.
    return newInstance(sessionProvider.get(), firstFlagProvider.get(), secondFlagProvider.get());
  }

  public static BiometricUnknownStateEligibility newInstance(
      BiometricRepository biometricRepository, StreamProvider<Single<Boolean>> firstFlag,
      StreamProvider<Single<Boolean>> secondFlag) {
    // A new object is built on every call; nothing here is reused between calls.
    return new BiometricUnknownStateEligibility(biometricRepository, firstFlag, secondFlag);
  }
}
