/*
 * Builds a ChallengeComponent from a SettingsComponent.Factory that is pulled from the stored
 * provider at the moment get() runs.
 */
package challenge;

import dagger.internal.Factory;
import app.settings4.SettingsComponent;
import javax.inject.Provider;

public final class ProfileFactory implements Factory<ChallengeComponent> {
  public final Provider<SettingsComponent.Factory> source;

  public ProfileFactory(Provider<SettingsComponent.Factory> source) {
    this.source = source;
  }

  public static ProfileFactory create(Provider<SettingsComponent.Factory> source) {
    return new ProfileFactory(source);
  }

  public static ChallengeComponent newInstance(SettingsComponent.Factory source) {
    return new ChallengeComponent(source);
  }

  @Override
  public ChallengeComponent get() {
    // Each call reads the provider again and constructs a new ChallengeComponent, so two calls
    // give two distinct objects.
    return newInstance(source.get());
  }
}
