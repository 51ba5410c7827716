package transfer.loading.di;

import a40.d_2;

import com.belleto.mobile.business.transfer.loading.LoadingTransferInteractorImpl;

import f50.a_2;

import prilaren.PluginRegistry;

/**
 * Builds a new LoadingTransferInteractorImpl per get(). The PluginRegistry provider is read only
 * at that point, not when the factory is created.
 */
public final class LoadingTransferInteractorFactory implements d_2<LoadingTransferInteractorImpl> {
  public final a_2<PluginRegistry> serviceProvider;

  public LoadingTransferInteractorFactory(a_2<PluginRegistry> service) {
    this.serviceProvider = service;
  }

  public static LoadingTransferInteractorFactory create(a_2<PluginRegistry> service) {
    return new LoadingTransferInteractorFactory(service);
  }

  public static LoadingTransferInteractorImpl newInstance(PluginRegistry service) {
    return new LoadingTransferInteractorImpl(service);
  }

  @Override
  public LoadingTransferInteractorImpl get() {
    return newInstance(serviceProvider.get());
  }
}
