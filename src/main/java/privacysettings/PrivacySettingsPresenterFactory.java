package privacysettings;

import app.providers.sixth.PrivacySettingsPresenter;
import a40.d_2;

import onboarding.BiometricSettingsView;

/**
 * Each get() builds a new PrivacySettingsPresenter from the BiometricSettingsView that source
 * returns, passed on without a null check.
 */
public final class PrivacySettingsPresenterFactory implements d_2<PrivacySettingsPresenter> {
  public final f50.a_2<BiometricSettingsView> source;

  public PrivacySettingsPresenterFactory(final f50.a_2<BiometricSettingsView> source) {
    this.source = source;
  }

  public static PrivacySettingsPresenterFactory create(final f50.a_2<BiometricSettingsView> source) {
    return new PrivacySettingsPresenterFactory(source);
  }

  public static PrivacySettingsPresenter newInstance(final BiometricSettingsView biometricSettingsView) {
    return new PrivacySettingsPresenter(biometricSettingsView);
  }

  @Override
  public PrivacySettingsPresenter get() {
    return newInstance(source.get());
  }
}
