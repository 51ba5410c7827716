package app.di2;

import a40.d_2;

import app.common.ViewManager;

import app.flow2.FlowExecutionSource;

import app.overview.creditlimit.PelreNixPresenter;

import app.overview.creditlimit.CreditLimitListener;

import app.root.RootInteractor;

import app.router.RouterInteractor;

import f50.a_2;

/**
 * Creates a new TransferOwnAccountsPresenter per get(). The five providers are stored as given and
 * are read only when get() runs.
 */
public final class ComponentFactory implements d_2<TransferOwnAccountsPresenter> {
  public final a_2<FlowExecutionSource<RootInteractor>> repositoryProvider;

  public final a_2<PelreNixPresenter> handlerProvider;

  public final a_2<CreditLimitListener> settingsProvider;

  public final a_2<RouterInteractor<?>> mapperProvider;

  public final a_2<ViewManager> storeProvider;

  public ComponentFactory(a_2<FlowExecutionSource<RootInteractor>> source,
      a_2<PelreNixPresenter> handler,
      a_2<CreditLimitListener> settings, a_2<RouterInteractor<?>> mapper,
      a_2<ViewManager> store) {
    this.repositoryProvider = source;
    this.handlerProvider = handler;
    this.settingsProvider = settings;
    this.mapperProvider = mapper;
    this.storeProvider = store;
  }

  public static ComponentFactory create(
      a_2<FlowExecutionSource<RootInteractor>> source,
      a_2<PelreNixPresenter> handler, a_2<CreditLimitListener> settings,
      a_2<RouterInteractor<?>> mapper, a_2<ViewManager> store) {
    return
        new ComponentFactory(source, handler, settings, mapper, store);
  }

  public static TransferOwnAccountsPresenter newInstance(
      FlowExecutionSource<RootInteractor> source, PelreNixPresenter handler,
      CreditLimitListener settings, RouterInteractor<?> mapper, ViewManager store) {
    return new TransferOwnAccountsPresenter(source, handler, settings, mapper, store);
  }

  @Override
  public TransferOwnAccountsPresenter get() {
    // Java evaluates these arguments left to right, so each provider is queried once per call in
    // field order. If one throws, the later providers are not queried and no presenter is built.
    return
        newInstance(
            repositoryProvider.get(),
            handlerProvider.get(),
            settingsProvider.get(),
            mapperProvider.get(),
            storeProvider.get());
  }
}
