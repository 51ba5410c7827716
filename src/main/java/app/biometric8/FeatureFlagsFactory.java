/*
 * Builds FingerprintAuthPlugin instances from a BiometricPreferenceNodeBuilder and two
 * StreamProvider values of the same type. Because primaryFlag and secondaryFlag share one generic
 * type, the compiler cannot catch them being swapped. get() passes them in field order, primary
 * before secondary, and newInstance keeps that order for the constructor.
 */
package app.biometric8;

import dagger.internal.Factory;

import app.biometric11.BiometricPreferenceNodeBuilder;

import b40.o_2;

import javax.inject.Provider;

import app.router.StreamProvider;

public final class FeatureFlagsFactory implements Factory<FingerprintAuthPlugin> {
  public final Provider<BiometricPreferenceNodeBuilder> flagSourceProvider;

  /**
   * Holds the first of the two same-typed stream providers. Its value always lands in the second
   * constructor slot, and the value from secondaryFlagProvider lands in the third.
   */
  public final Provider<StreamProvider<o_2<Boolean>>> primaryFlagProvider;

  public final Provider<StreamProvider<o_2<Boolean>>> secondaryFlagProvider;

  public FeatureFlagsFactory(Provider<BiometricPreferenceNodeBuilder> flagSource,
      Provider<StreamProvider<o_2<Boolean>>> primaryFlag,
      Provider<StreamProvider<o_2<Boolean>>> secondaryFlag) {
    this.flagSourceProvider = flagSource;
    this.primaryFlagProvider = primaryFlag;
    this.secondaryFlagProvider = secondaryFlag;
  }

  public static FeatureFlagsFactory create(Provider<BiometricPreferenceNodeBuilder> flagSource,
      Provider<StreamProvider<o_2<Boolean>>> primaryFlag,
      Provider<StreamProvider<o_2<Boolean>>> secondaryFlag) {
    return
        new FeatureFlagsFactory(flagSource, primaryFlag, secondaryFlag);
  }

  public static FingerprintAuthPlugin newInstance(BiometricPreferenceNodeBuilder flagSource,
      StreamProvider<o_2<Boolean>> primaryFlag,
      StreamProvider<o_2<Boolean>> secondaryFlag) {
    return
        new FingerprintAuthPlugin(flagSource, primaryFlag, secondaryFlag);
  }

  @Override
  public FingerprintAuthPlugin get() {
    return
        newInstance(
            flagSourceProvider.get(),
            primaryFlagProvider.get(),
            secondaryFlagProvider.get());
  }
}
