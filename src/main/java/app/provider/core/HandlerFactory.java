/*
 * Builds InputDialogScreen objects from a RouterInteractor, a ViewDetails and a ViewManager. The
 * three providers are kept in fields and only called inside get(). get() passes their values in
 * that order to newInstance() and so to the InputDialogScreen constructor.
 */
package app.provider.core;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<InputDialogScreen> {
  public final Provider<RouterInteractor<?>> modelProvider;

  public final Provider<ViewDetails> firstProvider;

  public final Provider<ViewManager> secondProvider;

  public HandlerFactory(Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewDetails> firstProvider, Provider<ViewManager> secondProvider) {
    this.modelProvider = modelProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static HandlerFactory create(Provider<RouterInteractor<?>> modelProvider,
      Provider<ViewDetails> firstProvider, Provider<ViewManager> secondProvider) {
    return new HandlerFactory(modelProvider, firstProvider, secondProvider);
  }

  public static InputDialogScreen newInstance(RouterInteractor<?> model,
      ViewDetails first, ViewManager second) {
    return new InputDialogScreen(model, first, second);
  }

  @Override
  public InputDialogScreen get() {
    // Each call returns a new screen; the providers decide whether the three parts are new or
    // shared.
    return newInstance(modelProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
