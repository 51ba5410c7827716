/*
 * Dagger factory for DefaultPayAppRouter, which takes a RouterInteractor, ViewDetails and a
 * ViewManager. get resolves the three providers, and create passes them to the router constructor
 * in that order.
 */
package app.providers.cards;

import dagger.internal.Factory;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class CardServiceFactory implements Factory<DefaultPayAppRouter> {
  /**
   * listener holds the RouterInteractor provider, network the ViewDetails one and settings the
   * ViewManager one. They pair with constructor arguments by position.
   */
  public final Provider<RouterInteractor<?>> listener;

  public final Provider<ViewDetails> network;

  public final Provider<ViewManager> settings;

  public CardServiceFactory(Provider<RouterInteractor<?>> listener, Provider<ViewDetails> network,
      Provider<ViewManager> settings) {
    this.listener = listener;
    this.network = network;
    this.settings = settings;
  }

  public static CardServiceFactory of(Provider<RouterInteractor<?>> listener,
      Provider<ViewDetails> network, Provider<ViewManager> settings) {
    return new CardServiceFactory(listener, network, settings);
  }

  public static DefaultPayAppRouter create(RouterInteractor<?> listener, ViewDetails network,
      ViewManager settings) {
    return new DefaultPayAppRouter(listener, network, settings);
  }

  @Override
  public DefaultPayAppRouter get() {
    // Builds a new router on each call.
    return create(listener.get(), network.get(), settings.get());
  }
}
