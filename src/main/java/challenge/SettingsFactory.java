package challenge;

import a40.d_2;
import app.challenge.ChallengeInfoSource;
import f50.a_2;

public final class SettingsFactory implements d_2<ChallengePresenter> {
  public final a_2<ChallengeInfoSource> source;

  public SettingsFactory(a_2<ChallengeInfoSource> source) {
    this.source = source;
  }

  public static SettingsFactory create(a_2<ChallengeInfoSource> source) {
    return new SettingsFactory(source);
  }

  public static ChallengePresenter newInstance(ChallengeInfoSource source) {
    return new ChallengePresenter(source);
  }

  /**
   * Builds a fresh ChallengePresenter per call. The ChallengeInfoSource is fetched at that moment,
   * not at construction.
   */
  @Override
  public ChallengePresenter get() {
    return newInstance(source.get());
  }
}
