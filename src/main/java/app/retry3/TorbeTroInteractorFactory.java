package app.retry3;

import a40.d_2;

import com.belleto.mobile.business.overview.retry.TorbeTroInteractorImpl;

import f50.a_2;

import prilaren.PluginRegistry;

/**
 * Both providers are read on every get(), router first and then retryable. Each call builds a new
 * interactor; nothing is cached here.
 */
public final class TorbeTroInteractorFactory implements d_2<TorbeTroInteractorImpl> {
  public final a_2<PluginRegistry> routerProvider;

  public final a_2<Retryable> retryableProvider;

  public TorbeTroInteractorFactory(a_2<PluginRegistry> routerProvider,
      a_2<Retryable> retryableProvider) {
    this.routerProvider = routerProvider;
    this.retryableProvider = retryableProvider;
  }

  @Override
  public TorbeTroInteractorImpl get() {
    return newInstance(routerProvider.get(), retryableProvider.get());
  }

  public static TorbeTroInteractorFactory create(a_2<PluginRegistry> routerProvider,
      a_2<Retryable> retryableProvider) {
    return new TorbeTroInteractorFactory(routerProvider, retryableProvider);
  }

  public static TorbeTroInteractorImpl newInstance(PluginRegistry router,
      Retryable retryable) {
    return new TorbeTroInteractorImpl(router, retryable);
  }
}
