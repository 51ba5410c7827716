/*
 * Supplies BiometricOnboardingEligibility objects to Dagger. get() reads the repository provider
 * and both flag providers, and newInstance builds a new eligibility object from the three values.
 */
package app.biometric9;

import dagger.internal.Factory;

import app.biometric4.BiometricRepository;
import app.router.StreamProvider;

import io.reactivex.Single;

import javax.inject.Provider;

public final class BiometricPresenterFactory implements Factory<BiometricOnboardingEligibility> {
  public final Provider<BiometricRepository> sessionProvider;

  public final Provider<StreamProvider<Single<Boolean>>> firstFlagProvider;

  public final Provider<StreamProvider<Single<Boolean>>> secondFlagProvider;

  public BiometricPresenterFactory(Provider<BiometricRepository> sessionProvider,
      Provider<StreamProvider<Single<Boolean>>> firstFlagProvider,
      Provider<StreamProvider<Single<Boolean>>> secondFlagProvider) {
    this.sessionProvider = sessionProvider;
    this.firstFlagProvider = firstFlagProvider;
    this.secondFlagProvider = secondFlagProvider;
  }

  public static BiometricPresenterFactory create(Provider<BiometricRepository> sessionProvider,
      Provider<StreamProvider<Single<Boolean>>> firstFlagProvider,
      Provider<StreamProvider<Single<Boolean>>> secondFlagProvider) {
    return new BiometricPresenterFactory(sessionProvider, firstFlagProvider, secondFlagProvider);
  }

  @Override
  public BiometricOnboardingEligibility get() {
    // Both flag providers have the same type, so the compiler would accept them swapped.
    // firstFlagProvider must stay in the second argument slot and secondFlagProvider in the third
    // so that each reaches its matching constructor parameter.
    return newInstance(sessionProvider.get(), firstFlagProvider.get(), secondFlagProvider.get());
  }

  public static BiometricOnboardingEligibility newInstance(BiometricRepository biometricRepository,
      StreamProvider<Single<Boolean>> firstFlag, StreamProvider<Single<Boolean>> secondFlag) {
    // Each call constructs a separate object, and nothing is cached by this factory.
    return new BiometricOnboardingEligibility(biometricRepository, firstFlag, secondFlag);
  }
}
