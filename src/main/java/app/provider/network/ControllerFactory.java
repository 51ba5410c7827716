/*
 * Builds CurrenciesScreen objects from four dependencies: a FlowExecutionSource typed to
 * RootInteractor, a RouterInteractor, a ViewDetails and a ViewManager. The constructor or create()
 * stores one provider per dependency. get() reads them in that order and passes the values to
 * newInstance(), which calls the screen's constructor. Nothing is read from the providers until
 * get() is called.
 */
package app.provider.network;

import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory<CurrenciesScreen> {
  /**
   * The type argument fixes this flow source to RootInteractor, unlike the router provider below,
   * which accepts any type argument.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> flowSourceProvider;

  public final Provider<RouterInteractor<?>> modelProvider;

  public final Provider<ViewDetails> firstProvider;

  public final Provider<ViewManager> secondProvider;

  public ControllerFactory(Provider<FlowExecutionSource<RootInteractor>> flowSourceProvider,
      Provider<RouterInteractor<?>> modelProvider, Provider<ViewDetails> firstProvider,
      Provider<ViewManager> secondProvider) {
    this.flowSourceProvider = flowSourceProvider;
    this.modelProvider = modelProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ControllerFactory create(
      Provider<FlowExecutionSource<RootInteractor>> flowSourceProvider,
      Provider<RouterInteractor<?>> modelProvider, Provider<ViewDetails> firstProvider,
      Provider<ViewManager> secondProvider) {
    return new ControllerFactory(flowSourceProvider, modelProvider, firstProvider, secondProvider);
  }

  public static CurrenciesScreen newInstance(FlowExecutionSource<RootInteractor> flowSource,
      RouterInteractor<?> model, ViewDetails first, ViewManager second) {
    return new CurrenciesScreen(flowSource, model, first, second);
  }

  @Override
  public CurrenciesScreen get() {
    return newInstance(flowSourceProvider.get(), modelProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
