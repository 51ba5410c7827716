/*
 * Supplies BiometricPreferenceNodeBuilder instances by handing the FingerprintComponent.Builder
 * from its single provider to the builder's constructor. No component builder is requested until
 * get() runs, and each get() call constructs a fresh BiometricPreferenceNodeBuilder through
 * newInstance.
 */
package app.biometric11;

import dagger.internal.Factory;
import app.biometric8.FingerprintComponent;
import javax.inject.Provider;

public final class SessionStateFactory implements Factory<BiometricPreferenceNodeBuilder> {
  public final Provider<FingerprintComponent.Builder> builderProvider;

  public SessionStateFactory(Provider<FingerprintComponent.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public BiometricPreferenceNodeBuilder get() {
    return newInstance(builderProvider.get());
  }

  public static SessionStateFactory create(Provider<FingerprintComponent.Builder> builderProvider) {
    return new SessionStateFactory(builderProvider);
  }

  public static BiometricPreferenceNodeBuilder newInstance(FingerprintComponent.Builder builder) {
    return new BiometricPreferenceNodeBuilder(builder);
  }
}
