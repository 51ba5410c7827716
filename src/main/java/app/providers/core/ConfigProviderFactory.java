/*
 * Wraps a Provider of SavingsPromotionComponent.Builder. On each get(), it passes the builder the
 * provider returns to a new SavingsPromotionNodeBuilder.
 */
package app.providers.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigProviderFactory implements Factory<SavingsPromotionNodeBuilder> {
  public final Provider<savingspromotion.SavingsPromotionComponent.Builder> sourceProvider;

  public ConfigProviderFactory(Provider<savingspromotion.SavingsPromotionComponent.Builder> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ConfigProviderFactory create(Provider<savingspromotion.SavingsPromotionComponent.Builder> sourceProvider) {
    return new ConfigProviderFactory(sourceProvider);
  }

  /**
   * The component builder is passed through as it is; this method calls none of its methods.
   */
  public static SavingsPromotionNodeBuilder newInstance(savingspromotion.SavingsPromotionComponent.Builder componentBuilder) {
    return new SavingsPromotionNodeBuilder(componentBuilder);
  }

  @Override
  public SavingsPromotionNodeBuilder get() {
    return newInstance(sourceProvider.get());
  }
}
