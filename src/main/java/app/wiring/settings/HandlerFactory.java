/*
 * Supplies PfmUpdateCategoryBuilder objects for Dagger, each built from a
 * PfmUpdateCategoryComponent.HandlerSource taken from one provider.
 */
package app.wiring.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import pfmcategory.PfmUpdateCategoryComponent;

public final class HandlerFactory implements Factory<PfmUpdateCategoryBuilder> {
  public final Provider<PfmUpdateCategoryComponent.HandlerSource> provider;

  public HandlerFactory(Provider<PfmUpdateCategoryComponent.HandlerSource> provider) {
    this.provider = provider;
  }

  public static HandlerFactory create(Provider<PfmUpdateCategoryComponent.HandlerSource> provider) {
    return new HandlerFactory(provider);
  }

  /**
   * Direct path for callers that already hold a HandlerSource; get only resolves the provider and
   * delegates here, so both paths create the builder the same way.
   */
  public static PfmUpdateCategoryBuilder newInstance(PfmUpdateCategoryComponent.HandlerSource handlerSource) {
    return new PfmUpdateCategoryBuilder(handlerSource);
  }

  @Override
  public PfmUpdateCategoryBuilder get() {
    return newInstance(provider.get());
  }
}
