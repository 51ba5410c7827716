/*
 * Builds a ChallengePresenter around one ChallengeInfoSource obtained from the stored provider.
 */
package challenge;

import dagger.internal.Factory;
import app.challenge.ChallengeInfoSource;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<ChallengePresenter> {
  public final Provider<ChallengeInfoSource> source;

  public SettingsFactory(Provider<ChallengeInfoSource> source) {
    this.source = source;
  }

  public static SettingsFactory create(Provider<ChallengeInfoSource> source) {
    return new SettingsFactory(source);
  }

  public static ChallengePresenter newInstance(ChallengeInfoSource source) {
    return new ChallengePresenter(source);
  }

  @Override
  public ChallengePresenter get() {
    // The source is fetched on every call rather than at construction. A provider that changes its
    // value is therefore seen by each new presenter.
    return newInstance(source.get());
  }
}
