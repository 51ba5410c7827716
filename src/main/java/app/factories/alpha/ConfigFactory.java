package app.factories.alpha;

import dagger.internal.Factory;
import app.feature.overview.OverviewFeature;
import javax.inject.Provider;

/**
 * Builds a new OverviewExpensesNodeBuilder on every get(). The builder is fetched from its provider at that moment, not
 * when the factory is constructed.
 */
public final class ConfigFactory implements Factory<OverviewExpensesNodeBuilder> {
  public final Provider<OverviewFeature.Builder> configProvider;

  public ConfigFactory(Provider<OverviewFeature.Builder> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigFactory create(Provider<OverviewFeature.Builder> configProvider) {
    return new ConfigFactory(configProvider);
  }

  public static OverviewExpensesNodeBuilder newInstance(OverviewFeature.Builder config) {
    return new OverviewExpensesNodeBuilder(config);
  }

  @Override
  public OverviewExpensesNodeBuilder get() {
    return newInstance(configProvider.get());
  }
}
