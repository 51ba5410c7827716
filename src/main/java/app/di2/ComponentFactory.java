/*
 * Creates TransferOwnAccountsPresenter instances from five providers: a flow source typed to
 * RootInteractor, a CreditLimitPresenter, a CreditLimitListener, a RouterInteractor of any type
 * and a ViewManager. get() calls them in that order, and newInstance hands the values to the
 * constructor unchanged, so each get() yields a new presenter.
 */
package app.di2;

import dagger.internal.Factory;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.overview.creditlimit.CreditLimitPresenter;

import app.overview.creditlimit.CreditLimitListener;

import app.root.RootInteractor;

import app.router.RouterInteractor;

import javax.inject.Provider;

public final class ComponentFactory implements Factory<TransferOwnAccountsPresenter> {
  /**
   * Field names differ from the constructor parameters. This one is filled from source, and
   * handler, settings, mapper and store map one-to-one onto the next four fields.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> repositoryProvider;

  public final Provider<CreditLimitPresenter> handlerProvider;

  public final Provider<CreditLimitListener> settingsProvider;

  /**
   * The wildcard accepts a RouterInteractor with any type argument. The factory passes it on
   * without narrowing it.
   */
  public final Provider<RouterInteractor<?>> mapperProvider;

  public final Provider<ViewManager> storeProvider;

  public ComponentFactory(Provider<FlowExecutionSource<RootInteractor>> source,
      Provider<CreditLimitPresenter> handler,
      Provider<CreditLimitListener> settings, Provider<RouterInteractor<?>> mapper,
      Provider<ViewManager> store) {
    this.repositoryProvider = source;
    this.handlerProvider = handler;
    this.settingsProvider = settings;
    this.mapperProvider = mapper;
    this.storeProvider = store;
  }

  public static ComponentFactory create(
      Provider<FlowExecutionSource<RootInteractor>> source,
      Provider<CreditLimitPresenter> handler, Provider<CreditLimitListener> settings,
      Provider<RouterInteractor<?>> mapper, Provider<ViewManager> store) {
    return
        new ComponentFactory(source, handler, settings, mapper, store);
  }

  public static TransferOwnAccountsPresenter newInstance(
      FlowExecutionSource<RootInteractor> source, CreditLimitPresenter handler,
      CreditLimitListener settings, RouterInteractor<?> mapper, ViewManager store) {
    return new TransferOwnAccountsPresenter(source, handler, settings, mapper, store);
  }

  @Override
  public TransferOwnAccountsPresenter get() {
    return
        newInstance(
            repositoryProvider.get(),
            handlerProvider.get(),
            settingsProvider.get(),
            mapperProvider.get(),
            storeProvider.get());
  }
}
