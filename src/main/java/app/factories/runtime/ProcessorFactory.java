/*
 * Assembles a TransferDetailedRouter from a RouterInteractor, ViewDetails and a ViewManager. The
 * three suppliers are kept from construction until get() is called. get() reads them in the order
 * registry, settings, handler and passes the values to newInstance in the positions the router
 * constructor expects.
 */
package app.factories.runtime;

import dagger.internal.Factory;

import app.common.ViewDetails;
import app.common.ViewManager;

import javax.inject.Provider;

import app.router.RouterInteractor;

public final class ProcessorFactory implements Factory<TransferDetailedRouter> {
  public final Provider<RouterInteractor<?>> registryProvider;

  public final Provider<ViewDetails> settingsProvider;

  public final Provider<ViewManager> handlerProvider;

  public ProcessorFactory(Provider<RouterInteractor<?>> registry,
      Provider<ViewDetails> settings, Provider<ViewManager> handler) {
    this.registryProvider = registry;
    this.settingsProvider = settings;
    this.handlerProvider = handler;
  }

  public static ProcessorFactory create(Provider<RouterInteractor<?>> registry,
      Provider<ViewDetails> settings, Provider<ViewManager> handler) {
    return new ProcessorFactory(registry, settings, handler);
  }

  public static TransferDetailedRouter newInstance(RouterInteractor<?> registry,
      ViewDetails settings, ViewManager handler) {
    return new TransferDetailedRouter(registry, settings, handler);
  }

  @Override
  public TransferDetailedRouter get() {
    // Nothing is stored between calls, so two get() calls give two distinct routers.
    return newInstance(registryProvider.get(), settingsProvider.get(),
        handlerProvider.get());
  }
}
