/*
 * Dagger factory for AccountPreferencesRouter, which takes a RouterInteractor, ViewDetails and a
 * ViewManager. get resolves the three stored providers, and create passes them to the router
 * constructor in that order.
 */
package app.overview.accountpreferences;

import dagger.internal.Factory;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class PaymentServiceFactory implements Factory<AccountPreferencesRouter> {
  /**
   * Holds the RouterInteractor provider. network holds the ViewDetails provider and settings the
   * ViewManager one; each is matched to its argument by position.
   */
  public final Provider<RouterInteractor<?>> provider;

  public final Provider<ViewDetails> network;

  public final Provider<ViewManager> settings;

  public PaymentServiceFactory(Provider<RouterInteractor<?>> provider,
      Provider<ViewDetails> network, Provider<ViewManager> settings) {
    this.provider = provider;
    this.network = network;
    this.settings = settings;
  }

  public static PaymentServiceFactory of(Provider<RouterInteractor<?>> provider,
      Provider<ViewDetails> network, Provider<ViewManager> settings) {
    return new PaymentServiceFactory(provider, network, settings);
  }

  public static AccountPreferencesRouter create(RouterInteractor<?> interactor, ViewDetails network,
      ViewManager settings) {
    return new AccountPreferencesRouter(interactor, network, settings);
  }

  @Override
  public AccountPreferencesRouter get() {
    // Returns a new router on every call.
    return create(provider.get(), network.get(), settings.get());
  }
}
