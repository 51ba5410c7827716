package challenge;

import a40.d_2;
import app.settings4.SettingsComponent;
import f50.a_2;

/**
 * Each get() reads source again and returns a new ChallengeComponent. A null source fails only
 * when get() runs.
 */
public final class ProfileFactory implements d_2<ChallengeComponent> {
  public final a_2<SettingsComponent.Factory> source;

  public ProfileFactory(a_2<SettingsComponent.Factory> source) {
    this.source = source;
  }

  public static ProfileFactory create(a_2<SettingsComponent.Factory> source) {
    return new ProfileFactory(source);
  }

  public static ChallengeComponent newInstance(SettingsComponent.Factory source) {
    return new ChallengeComponent(source);
  }

  @Override
  public ChallengeComponent get() {
    return newInstance(source.get());
  }
}
