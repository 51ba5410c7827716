/*
 * Supplies PrivacySettingsView instances from a single o_2<Unit> provider held in a final field.
 */
package privacysettings;

import app.providers.sixth.PrivacySettingsView;
import dagger.internal.Factory;

import b40.o_2;

import kotlin.Unit;

/**
 * Each get() builds a new PrivacySettingsView around the o_2<Unit> value that source returns.
 */
public final class PrivacySettingsViewFactory implements Factory<PrivacySettingsView> {
  public final javax.inject.Provider<o_2<Unit>> source;

  public PrivacySettingsViewFactory(final javax.inject.Provider<o_2<Unit>> source) {
    this.source = source;
  }

  public static PrivacySettingsViewFactory create(final javax.inject.Provider<o_2<Unit>> source) {
    return new PrivacySettingsViewFactory(source);
  }

  /**
   * Creates the view from an o_2<Unit> the caller already holds; get() goes through here, so both
   * routes build it the same way.
   */
  public static PrivacySettingsView newInstance(final o_2<Unit> events) {
    return new PrivacySettingsView(events);
  }

  @Override
  public PrivacySettingsView get() {
    return newInstance(source.get());
  }
}
