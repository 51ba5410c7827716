package app.wiring.settings;

import a40.d_2;

import f50.a_2;

import pfmcategory.PfmUpdateCategoryComponent;

/**
 * Passes the supplied PfmUpdateCategoryComponent.HandlerSource straight into a new
 * PfmUpdateCategoryBuilder on every get(). Nothing is cached.
 */
public final class HandlerFactory implements d_2<PfmUpdateCategoryBuilder> {
  public final a_2<PfmUpdateCategoryComponent.HandlerSource> provider;

  public HandlerFactory(a_2<PfmUpdateCategoryComponent.HandlerSource> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(a_2<PfmUpdateCategoryComponent.HandlerSource> provider) {
    return new HandlerFactory(provider);
  }

  public static PfmUpdateCategoryBuilder newInstance(PfmUpdateCategoryComponent.HandlerSource handlerSource) {
    return new PfmUpdateCategoryBuilder(handlerSource);
  }

  @Override
  public PfmUpdateCategoryBuilder get() {
    return newInstance(provider.get());
  }
}
