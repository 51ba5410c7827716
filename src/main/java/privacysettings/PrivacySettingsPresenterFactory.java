/*
 * Supplies PrivacySettingsPresenter instances, each built around the BiometricSettingsView that
 * the held provider returns.
 */
package privacysettings;

import app.providers.sixth.PrivacySettingsPresenter;
import dagger.internal.Factory;

import onboarding.BiometricSettingsView;

public final class PrivacySettingsPresenterFactory implements Factory<PrivacySettingsPresenter> {
  /**
   * Never reassigned after construction; a null here is not caught until get() dereferences it.
   */
  public final javax.inject.Provider<BiometricSettingsView> source;

  public PrivacySettingsPresenterFactory(final javax.inject.Provider<BiometricSettingsView> source) {
    this.source = source;
  }

  public static PrivacySettingsPresenterFactory create(final javax.inject.Provider<BiometricSettingsView> source) {
    return new PrivacySettingsPresenterFactory(source);
  }

  /**
   * Builds directly from a BiometricSettingsView already in hand; get() only adds the provider
   * lookup in front of this call.
   */
  public static PrivacySettingsPresenter newInstance(final BiometricSettingsView biometricSettingsView) {
    return new PrivacySettingsPresenter(biometricSettingsView);
  }

  @Override
  public PrivacySettingsPresenter get() {
    return newInstance(source.get());
  }
}
