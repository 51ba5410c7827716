package app.factories.alpha;

import dagger.internal.Factory;
import app.feature.overview.OverviewFeature;
import javax.inject.Provider;

/**
 * Builds a new TorneTiaNodeBuilder on every get(). The builder is fetched from its provider at that moment, not
 * when the factory is constructed.
 */
public final class ConfigFactory implements Factory<TorneTiaNodeBuilder> {
  public final Provider<OverviewFeature.Builder> configProvider;

  public ConfigFactory(Provider<OverviewFeature.Builder> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigFactory create(Provider<OverviewFeature.Builder> configProvider) {
    return new ConfigFactory(configProvider);
  }

  public static TorneTiaNodeBuilder newInstance(OverviewFeature.Builder config) {
    return new TorneTiaNodeBuilder(config);
  }

  @Override
  public TorneTiaNodeBuilder get() {
    return newInstance(configProvider.get());
  }
}
