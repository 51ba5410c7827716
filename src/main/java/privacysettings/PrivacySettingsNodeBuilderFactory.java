/*
 * Supplies PrivacySettingsNodeBuilder instances, each wrapping the
 * PrivacySettingsComponent.Builder that the held provider returns at the time of the call.
 */
package privacysettings;

import app.providers.sixth.PrivacySettingsNodeBuilder;
import dagger.internal.Factory;

import privacy.PrivacySettingsComponent;

public final class PrivacySettingsNodeBuilderFactory implements Factory<PrivacySettingsNodeBuilder> {
  public final javax.inject.Provider<PrivacySettingsComponent.Builder> source;

  public PrivacySettingsNodeBuilderFactory(final javax.inject.Provider<PrivacySettingsComponent.Builder> source) {
    this.source = source;
  }

  public static PrivacySettingsNodeBuilderFactory create(final javax.inject.Provider<PrivacySettingsComponent.Builder> source) {
    return new PrivacySettingsNodeBuilderFactory(source);
  }

  /**
   * Constructs straight from a builder the caller already has, with no provider involved; get() is
   * a provider lookup plus this call.
   */
  public static PrivacySettingsNodeBuilder newInstance(final PrivacySettingsComponent.Builder builder) {
    return new PrivacySettingsNodeBuilder(builder);
  }

  @Override
  public PrivacySettingsNodeBuilder get() {
    return newInstance(source.get());
  }
}
