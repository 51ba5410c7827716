/*
 * Builds TorbeTroInteractorImpl objects for dagger's Factory interface from a PluginRegistry
 * provider and a Retryable provider. get() resolves both, router first, and passes them to
 * newInstance, which calls the constructor in the same order.
 */
package app.retry3;

import dagger.internal.Factory;

import com.belleto.mobile.business.overview.retry.TorbeTroInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class TorbeTroInteractorFactory implements Factory<TorbeTroInteractorImpl> {
  public final Provider<PluginRegistry> routerProvider;

  public final Provider<Retryable> retryableProvider;

  public TorbeTroInteractorFactory(Provider<PluginRegistry> routerProvider,
      Provider<Retryable> retryableProvider) {
    this.routerProvider = routerProvider;
    this.retryableProvider = retryableProvider;
  }

  @Override
  public TorbeTroInteractorImpl get() {
    return newInstance(routerProvider.get(), retryableProvider.get());
  }

  public static TorbeTroInteractorFactory create(Provider<PluginRegistry> routerProvider,
      Provider<Retryable> retryableProvider) {
    return new TorbeTroInteractorFactory(routerProvider, retryableProvider);
  }

  /**
   * Takes values rather than providers, so it builds the interactor directly from ready instances.
   */
  public static TorbeTroInteractorImpl newInstance(PluginRegistry router,
      Retryable retryable) {
    return new TorbeTroInteractorImpl(router, retryable);
  }
}
