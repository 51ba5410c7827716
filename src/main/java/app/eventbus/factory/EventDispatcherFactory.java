/*
 * Dagger factory that produces a ViewDetails by handing a map of presenter factories keyed by
 * class, together with a provider of view listeners, to ListPresenterFactory.createPresenter. The
 * instance method get() reads both providers from its fields, while create and newInstance offer
 * the same wiring statically. The presenter map is resolved on each call, but the listener
 * provider is passed through unresolved.
 */
package app.eventbus.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.architect.PresenterFactory;
import app.common.ViewDetails;
import app.common.ViewListener;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

public final class EventDispatcherFactory implements Factory<ViewDetails> {
  public final Provider<Map<Class<?>, PresenterFactory>> presenterFactoriesProvider;

  public final Provider<Set<ViewListener>> viewListenersProvider;

  public EventDispatcherFactory(
      Provider<Map<Class<?>, PresenterFactory>> presenterFactoriesProvider,
      Provider<Set<ViewListener>> viewListenersProvider) {
    this.presenterFactoriesProvider = presenterFactoriesProvider;
    this.viewListenersProvider = viewListenersProvider;
  }

  @Override
  public ViewDetails get() {
    // Only the map is resolved here, so when the listener set is obtained is left to
    // createPresenter.
    return newInstance(presenterFactoriesProvider.get(), viewListenersProvider);
  }

  public static EventDispatcherFactory create(
      Provider<Map<Class<?>, PresenterFactory>> presenterFactoriesProvider,
      Provider<Set<ViewListener>> viewListenersProvider) {
    return new EventDispatcherFactory(presenterFactoriesProvider, viewListenersProvider);
  }

  public static ViewDetails newInstance(Map<Class<?>, PresenterFactory> presenterFactories,
      Provider<Set<ViewListener>> viewListenersProvider) {
    // checkNotNull turns a null presenter into a NullPointerException at injection time rather
    // than handing null to the caller.
    return Preconditions.checkNotNull(ListPresenterFactory.createPresenter(presenterFactories, viewListenersProvider));
  }
}
