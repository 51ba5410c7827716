/*
 * Produces a SessionRootRouter from twelve suppliers, which the constructor or create stores.
 * get() reads each supplier once, in field order, and hands all twelve values to newInstance. The
 * order in which newInstance receives its parameters differs from the order the router constructor
 * takes. newInstance is therefore where the values are rearranged.
 */
package app.factories.session;

import dagger.internal.Factory;

import analytics.AnalyticsTracker;

import app.authenticated.AuthenticatedNode;

import app.wallet5.WalletPaymentBackNavigation;

import app.common.ViewManager;

import confirmation.ConfirmationComponent;

import javax.inject.Provider;

import factory.session.SessionListenerRegistry;

import lockscreen.LockScreenClient;

import app.plugin.di.ApplicationStorage;

import providers.SessionEntry;

import app.router.RouterInteractor;

import session.SessionNodeBuilder;

import app.wallet.WalletPaymentBackgroundBuilder;

public final class SessionFactory implements Factory<SessionRootRouter> {
  public final Provider<SessionNodeBuilder> clockProvider;

  public final Provider<AuthenticatedNode> tokenProvider;

  public final Provider<WalletPaymentBackgroundBuilder> routerProvider;

  public final Provider<ConfirmationComponent> cacheProvider;

  public final Provider<AnalyticsTracker> channelProvider;

  public final Provider<SessionListenerRegistry> registryProvider;

  public final Provider<LockScreenClient> clientProvider;

  public final Provider<WalletPaymentBackNavigation> loggerProvider;

  public final Provider<SessionEntry> entryProvider;

  public final Provider<ApplicationStorage> auditProvider;

  public final Provider<RouterInteractor<?>> handlerProvider;

  public final Provider<ViewManager> executorProvider;

  /**
   * The parameter order here, in create and in newInstance is the same, running from clock to
   * executor. Only the final constructor call departs from it.
   */
  public SessionFactory(Provider<SessionNodeBuilder> clock,
      Provider<AuthenticatedNode> token, Provider<WalletPaymentBackgroundBuilder> router,
      Provider<ConfirmationComponent> cache, Provider<AnalyticsTracker> channel,
      Provider<SessionListenerRegistry> registry, Provider<LockScreenClient> client,
      Provider<WalletPaymentBackNavigation> logger, Provider<SessionEntry> entry,
      Provider<ApplicationStorage> audit, Provider<RouterInteractor<?>> handler,
      Provider<ViewManager> executor) {
    this.clockProvider = clock;
    this.tokenProvider = token;
    this.routerProvider = router;
    this.cacheProvider = cache;
    this.channelProvider = channel;
    this.registryProvider = registry;
    this.clientProvider = client;
    this.loggerProvider = logger;
    this.entryProvider = entry;
    this.auditProvider = audit;
    this.handlerProvider = handler;
    this.executorProvider = executor;
  }

  public static SessionFactory create(Provider<SessionNodeBuilder> clock,
      Provider<AuthenticatedNode> token, Provider<WalletPaymentBackgroundBuilder> router,
      Provider<ConfirmationComponent> cache, Provider<AnalyticsTracker> channel,
      Provider<SessionListenerRegistry> registry, Provider<LockScreenClient> client,
      Provider<WalletPaymentBackNavigation> logger, Provider<SessionEntry> entry,
      Provider<ApplicationStorage> audit, Provider<RouterInteractor<?>> handler,
      Provider<ViewManager> executor) {
    return new SessionFactory(clock, token, router, cache, channel, registry, client,
        logger, entry, audit, handler, executor);
  }

  /**
   * Bypasses the suppliers for callers that already hold every value. The router's constructor
   * takes them in its own order.
   */
  public static SessionRootRouter newInstance(SessionNodeBuilder clock,
      AuthenticatedNode token, WalletPaymentBackgroundBuilder router,
      ConfirmationComponent cache, AnalyticsTracker channel,
      SessionListenerRegistry registry, LockScreenClient client,
      WalletPaymentBackNavigation logger, SessionEntry entry, ApplicationStorage audit,
      RouterInteractor<?> handler, ViewManager executor) {
    // The parameters arrive as clock, token, router, cache, channel, registry, client, logger,
    // entry, audit, handler, executor. They leave as clock, token, entry, router, cache, audit,
    // client, channel, registry, logger, handler, executor. So entry moves from ninth to third,
    // audit moves from tenth to sixth, and channel moves from fifth to eighth. Only clock, token,
    // client, handler and executor keep their places.
    return new SessionRootRouter(clock, token, entry, router, cache, audit, client, channel,
        registry, logger, handler, executor);
  }

  @Override
  public SessionRootRouter get() {
    // The suppliers are asked in the newInstance parameter order, not the constructor order,
    // because Java evaluates these arguments left to right. A supplier with side effects therefore
    // runs in the order clock first, executor last.
    return newInstance(clockProvider.get(), tokenProvider.get(), routerProvider.get(),
        cacheProvider.get(), channelProvider.get(), registryProvider.get(),
        clientProvider.get(), loggerProvider.get(), entryProvider.get(),
        auditProvider.get(), handlerProvider.get(), executorProvider.get());
  }
}
