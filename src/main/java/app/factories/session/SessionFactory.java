package app.factories.session;

import a40.d_2;

import analytics.AnalyticsTracker;

import app.authenticated.AuthenticatedNode;

import app.wallet5.WalletPaymentBackNavigation;

import app.common.ViewManager;

import confirmation.ConfirmationComponent;

import f50.a_2;

import factory.session.SessionListenerRegistry;

import lockscreen.LockScreenClient;

import app.plugin.di.ApplicationStorage;

import providers.SessionEntry;

import app.router.RouterInteractor;

import session.SessionNodeBuilder;

import app.wallet.WalletPaymentBackgroundBuilder;

/**
 * Field names do not describe what they hold: clockProvider supplies a SessionNodeBuilder,
 * loggerProvider a WalletPaymentBackNavigation, auditProvider an ApplicationStorage. Match
 * suppliers by position and type, never by name.
 */
public final class SessionFactory implements d_2<SessionRootRouter> {
  public final a_2<SessionNodeBuilder> clockProvider;

  public final a_2<AuthenticatedNode> tokenProvider;

  public final a_2<WalletPaymentBackgroundBuilder> routerProvider;

  public final a_2<ConfirmationComponent> cacheProvider;

  public final a_2<AnalyticsTracker> channelProvider;

  public final a_2<SessionListenerRegistry> registryProvider;

  public final a_2<LockScreenClient> clientProvider;

  public final a_2<WalletPaymentBackNavigation> loggerProvider;

  public final a_2<SessionEntry> entryProvider;

  public final a_2<ApplicationStorage> auditProvider;

  public final a_2<RouterInteractor<?>> handlerProvider;

  public final a_2<ViewManager> executorProvider;

  /**
   * All twelve suppliers are stored without null checks. A missing one fails only when get() is
   * called, not at construction.
   */
  public SessionFactory(a_2<SessionNodeBuilder> clock,
      a_2<AuthenticatedNode> token, a_2<WalletPaymentBackgroundBuilder> router,
      a_2<ConfirmationComponent> cache, a_2<AnalyticsTracker> channel,
      a_2<SessionListenerRegistry> registry, a_2<LockScreenClient> client,
      a_2<WalletPaymentBackNavigation> logger, a_2<SessionEntry> entry,
      a_2<ApplicationStorage> audit, a_2<RouterInteractor<?>> handler,
      a_2<ViewManager> executor) {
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

  public static SessionFactory create(a_2<SessionNodeBuilder> clock,
      a_2<AuthenticatedNode> token, a_2<WalletPaymentBackgroundBuilder> router,
      a_2<ConfirmationComponent> cache, a_2<AnalyticsTracker> channel,
      a_2<SessionListenerRegistry> registry, a_2<LockScreenClient> client,
      a_2<WalletPaymentBackNavigation> logger, a_2<SessionEntry> entry,
      a_2<ApplicationStorage> audit, a_2<RouterInteractor<?>> handler,
      a_2<ViewManager> executor) {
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
    return new SessionRootRouter(clock, token, entry, router, cache, audit, client, channel,
        registry, logger, handler, executor);
  }

  @Override
  public SessionRootRouter get() {
    // Keep this order the same as in create, the constructor and newInstance. Position is the only
    // link between a supplier and its router parameter. Each get() reads all twelve suppliers once
    // and builds a new router.
    return newInstance(clockProvider.get(), tokenProvider.get(), routerProvider.get(),
        cacheProvider.get(), channelProvider.get(), registryProvider.get(),
        clientProvider.get(), loggerProvider.get(), entryProvider.get(),
        auditProvider.get(), handlerProvider.get(), executorProvider.get());
  }
}
