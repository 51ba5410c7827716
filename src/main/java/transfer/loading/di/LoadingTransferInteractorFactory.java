/*
 * Builds a new LoadingTransferInteractorImpl on each get() from the PluginRegistry that its one
 * provider returns.
 */
package transfer.loading.di;

import dagger.internal.Factory;

import com.belleto.mobile.business.transfer.loading.LoadingTransferInteractorImpl;

import javax.inject.Provider;

import prilaren.PluginRegistry;

public final class LoadingTransferInteractorFactory implements Factory<LoadingTransferInteractorImpl> {
  /**
   * Held without being called. The PluginRegistry is requested only when get() runs, once per
   * call.
   */
  public final Provider<PluginRegistry> serviceProvider;

  public LoadingTransferInteractorFactory(Provider<PluginRegistry> service) {
    this.serviceProvider = service;
  }

  public static LoadingTransferInteractorFactory create(Provider<PluginRegistry> service) {
    return new LoadingTransferInteractorFactory(service);
  }

  /**
   * Static form of the same construction. It is used by get() and is open to callers that already
   * have a registry built.
   */
  public static LoadingTransferInteractorImpl newInstance(PluginRegistry service) {
    return new LoadingTransferInteractorImpl(service);
  }

  @Override
  public LoadingTransferInteractorImpl get() {
    return newInstance(serviceProvider.get());
  }
}
