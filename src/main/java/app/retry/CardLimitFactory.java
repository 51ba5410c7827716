/*
 * Creates RetryNode objects from a RouterInteractor, a ViewDetails and a ViewManager. The three
 * Providers are stored once and resolved again in get(), which passes the values to newInstance in
 * that order, so each call builds a new RetryNode.
 */
package app.retry;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;

import javax.inject.Provider;

public final class CardLimitFactory implements Factory<RetryNode> {
  /**
   * The wildcard lets a RouterInteractor of any type argument through, matching the parameter type
   * of newInstance.
   */
  public final Provider<RouterInteractor<?>> busProvider;

  public final Provider<ViewDetails> rulesProvider;

  public final Provider<ViewManager> schedulerProvider;

  public CardLimitFactory(Provider<RouterInteractor<?>> busProvider,
      Provider<ViewDetails> rulesProvider, Provider<ViewManager> schedulerProvider) {
    this.busProvider = busProvider;
    this.rulesProvider = rulesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static CardLimitFactory create(Provider<RouterInteractor<?>> busProvider,
      Provider<ViewDetails> rulesProvider, Provider<ViewManager> schedulerProvider) {
    return new CardLimitFactory(busProvider, rulesProvider, schedulerProvider);
  }

  public static RetryNode newInstance(RouterInteractor<?> bus, ViewDetails rules,
      ViewManager scheduler) {
    return new RetryNode(bus, rules, scheduler);
  }

  @Override
  public RetryNode get() {
    return newInstance(busProvider.get(), rulesProvider.get(), schedulerProvider.get());
  }
}
