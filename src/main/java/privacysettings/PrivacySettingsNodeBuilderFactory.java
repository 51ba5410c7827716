package privacysettings;

import app.providers.sixth.PrivacySettingsNodeBuilder;
import a40.d_2;

import privacy.PrivacySettingsComponent;

/**
 * Each get() wraps the PrivacySettingsComponent.Builder from source in a new
 * PrivacySettingsNodeBuilder. Nothing is cached between calls.
 */
public final class PrivacySettingsNodeBuilderFactory implements d_2<PrivacySettingsNodeBuilder> {
  public final f50.a_2<PrivacySettingsComponent.Builder> source;

  public PrivacySettingsNodeBuilderFactory(final f50.a_2<PrivacySettingsComponent.Builder> source) {
    this.source = source;
  }

  public static PrivacySettingsNodeBuilderFactory create(final f50.a_2<PrivacySettingsComponent.Builder> source) {
    return new PrivacySettingsNodeBuilderFactory(source);
  }

  public static PrivacySettingsNodeBuilder newInstance(final PrivacySettingsComponent.Builder builder) {
    return new PrivacySettingsNodeBuilder(builder);
  }

  @Override
  public PrivacySettingsNodeBuilder get() {
    return newInstance(source.get());
  }
}
