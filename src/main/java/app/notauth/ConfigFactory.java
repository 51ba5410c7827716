/*
 * Supplies NotAuthServicesPresenter objects to Dagger. Each get() pulls a PromotionRefreshable
 * from the stored provider, and newInstance wraps it in a new presenter, so this factory never
 * hands out the same presenter twice.
 */
package app.notauth;

import dagger.internal.Factory;

import app.notauth.di.PromotionRefreshable;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<NotAuthServicesPresenter> {
  public final Provider<PromotionRefreshable> provider;

  public ConfigFactory(Provider<PromotionRefreshable> provider) {
    this.provider = provider;
  }

  public static ConfigFactory create(Provider<PromotionRefreshable> provider) {
    return new ConfigFactory(provider);
  }

  @Override
  public NotAuthServicesPresenter get() {
    return newInstance(provider.get());
  }

  public static NotAuthServicesPresenter newInstance(PromotionRefreshable promotionRefreshable) {
    return new NotAuthServicesPresenter(promotionRefreshable);
  }
}
