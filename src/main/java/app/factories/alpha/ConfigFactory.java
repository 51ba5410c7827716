package app.factories.alpha;

import dagger.internal.Factory;
import app.feature.overview.OverviewFeature;
import javax.inject.Provider;

/**
 * Builds a new Card on every get(). The builder is fetched from its provider at that moment, not
 * when the factory is constructed.
 */
public final class ConfigFactory implements Factory<Card> {
  public final Provider<OverviewFeature.Builder> configProvider;

  public ConfigFactory(Provider<OverviewFeature.Builder> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigFactory create(Provider<OverviewFeature.Builder> configProvider) {
    return new ConfigFactory(configProvider);
  }

  public static Card newInstance(OverviewFeature.Builder config) {
    return new Card(config);
  }

  @Override
  public Card get() {
    return newInstance(configProvider.get());
  }
}
