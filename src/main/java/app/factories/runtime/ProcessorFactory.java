package app.factories.runtime;

import a40.d_2;

import app.common.ViewDetails;
import app.common.ViewManager;

import f50.a_2;

import app.router.RouterInteractor;

/**
 * Field names differ from their roles: handlerProvider supplies the ViewManager. Match by type and
 * position.
 */
public final class ProcessorFactory implements d_2<TransferDetailedRouter> {
  public final a_2<RouterInteractor<?>> registryProvider;

  public final a_2<ViewDetails> settingsProvider;

  public final a_2<ViewManager> handlerProvider;

  public ProcessorFactory(a_2<RouterInteractor<?>> registry,
      a_2<ViewDetails> settings, a_2<ViewManager> handler) {
    this.registryProvider = registry;
    this.settingsProvider = settings;
    this.handlerProvider = handler;
  }

  public static ProcessorFactory create(a_2<RouterInteractor<?>> registry,
      a_2<ViewDetails> settings, a_2<ViewManager> handler) {
    return new ProcessorFactory(registry, settings, handler);
  }

  /**
   * The parameter order mirrors TransferDetailedRouter's constructor: registry, settings, then
   * handler.
   */
  public static TransferDetailedRouter newInstance(RouterInteractor<?> registry,
      ViewDetails settings, ViewManager handler) {
    return new TransferDetailedRouter(registry, settings, handler);
  }

  @Override
  public TransferDetailedRouter get() {
    // Each call reads all three suppliers once and returns a new router.
    return newInstance(registryProvider.get(), settingsProvider.get(),
        handlerProvider.get());
  }
}
