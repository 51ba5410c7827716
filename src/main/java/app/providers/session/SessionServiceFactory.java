/*
 * Dagger factory for ProfileRouter, which takes six dependencies: a DiscoveryRequestSource, a
 * CustomerSelectionScreenBuilder, a SessionExpiryListener, a RouterInteractor, ViewDetails and a
 * ViewManager. The constructor and of only store the six providers. get resolves each one and
 * passes the values to create, which calls the router constructor.
 */
package app.providers.session;

import dagger.internal.Factory;

import app.common.ViewDetails;

import app.common.ViewManager;

import app.customer.selection.CustomerSelectionScreenBuilder;

import app.discovery2.DiscoveryRequestSource;

import app.factory.customerselection.SessionExpiryListener;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<ProfileRouter> {
  /**
   * Names do not track types: store holds the DiscoveryRequestSource provider, tokens the
   * CustomerSelectionScreenBuilder, clock the SessionExpiryListener, listener the
   * RouterInteractor, policy ViewDetails and settings ViewManager.
   */
  public final Provider<DiscoveryRequestSource> store;

  public final Provider<CustomerSelectionScreenBuilder> tokens;

  public final Provider<SessionExpiryListener> clock;

  public final Provider<RouterInteractor<?>> listener;

  public final Provider<ViewDetails> policy;

  public final Provider<ViewManager> settings;

  public SessionServiceFactory(Provider<DiscoveryRequestSource> store,
      Provider<CustomerSelectionScreenBuilder> tokens, Provider<SessionExpiryListener> clock,
      Provider<RouterInteractor<?>> listener, Provider<ViewDetails> policy,
      Provider<ViewManager> settings) {
    this.store = store;
    this.tokens = tokens;
    this.clock = clock;
    this.listener = listener;
    this.policy = policy;
    this.settings = settings;
  }

  public static SessionServiceFactory of(Provider<DiscoveryRequestSource> store,
      Provider<CustomerSelectionScreenBuilder> tokens, Provider<SessionExpiryListener> clock,
      Provider<RouterInteractor<?>> listener, Provider<ViewDetails> policy,
      Provider<ViewManager> settings) {
    return new SessionServiceFactory(store, tokens, clock, listener, policy, settings);
  }

  public static ProfileRouter create(DiscoveryRequestSource store,
      CustomerSelectionScreenBuilder tokens, SessionExpiryListener clock,
      RouterInteractor<?> listener, ViewDetails policy, ViewManager settings) {
    return new ProfileRouter(store, tokens, clock, listener, policy, settings);
  }

  @Override
  public ProfileRouter get() {
    // Providers are resolved left to right in create's parameter order, and a new router is built
    // on every call.
    return create(store.get(), tokens.get(), clock.get(), listener.get(), policy.get(),
        settings.get());
  }
}
