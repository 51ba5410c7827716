/*
 * Dagger factory for AccountPreferencesNodeBuilder, built from a PluginsComponentFactory. get
 * pulls that factory from the stored provider and forwards it to create, which calls the
 * constructor.
 */
package app.overview.accountpreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import feature.plugins.PluginsComponent;

public final class PaymentFactory implements Factory<AccountPreferencesNodeBuilder> {
  public final Provider<PluginsComponent.PluginsComponentFactory> provider;

  public PaymentFactory(Provider<PluginsComponent.PluginsComponentFactory> provider) {
    this.provider = provider;
  }

  public static PaymentFactory of(Provider<PluginsComponent.PluginsComponentFactory> provider) {
    return new PaymentFactory(provider);
  }

  public static AccountPreferencesNodeBuilder create(
      PluginsComponent.PluginsComponentFactory delegateFactory) {
    return new AccountPreferencesNodeBuilder(delegateFactory);
  }

  @Override
  public AccountPreferencesNodeBuilder get() {
    // The provider is queried on each call and a new node builder is returned; nothing is cached.
    return create(provider.get());
  }
}
