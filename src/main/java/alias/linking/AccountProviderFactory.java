/*
 * Supplies AliasLinkingBuilder instances: get pulls an AliasLinkingComponent.Builder from the
 * stored provider and hands it to newInstance, so each call builds a new AliasLinkingBuilder.
 */
package alias.linking;

import aliasdi.AliasLinkingComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountProviderFactory implements Factory<AliasLinkingBuilder> {
  /**
   * Stored without a null check, so a null provider only shows up as a NullPointerException once
   * get runs.
   */
  public final Provider<AliasLinkingComponent.Builder> provider;

  public AccountProviderFactory(Provider<AliasLinkingComponent.Builder> provider) {
    this.provider = provider;
  }

  public static AccountProviderFactory create(Provider<AliasLinkingComponent.Builder> provider) {
    return new AccountProviderFactory(provider);
  }

  public static AliasLinkingBuilder newInstance(AliasLinkingComponent.Builder component) {
    return new AliasLinkingBuilder(component);
  }

  @Override
  public AliasLinkingBuilder get() {
    return newInstance(provider.get());
  }
}
