/*
 * Builds CreditLimitRouter objects from a FlowExecutionSource typed to RootInteractor, a
 * RouterInteractor, ViewDetails and a ViewManager. The constructor and create only capture the
 * providers. get() fetches one value from each and routes them through newInstance, so injected
 * and direct construction share one code path.
 */
package pelrenix;

import dagger.internal.Factory;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import javax.inject.Provider;

/**
 * Produces a new CreditLimitRouter on each call from four providers, none of which is
 * touched until get().
 */
public final class StorageSyncFactory implements Factory<CreditLimitRouter> {
  /**
   * The type argument is fixed to RootInteractor, so only a provider of
   * FlowExecutionSource<RootInteractor> can be stored. A source parameterized with another
   * interactor type does not compile here.
   */
  public final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewDetails> viewDetailsProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public StorageSyncFactory(
      Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.flowExecutionSourceProvider = flowExecutionSourceProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public CreditLimitRouter get() {
    // Provider calls run left to right in argument order, once each. If the flow execution source
    // provider throws, none of the other three is asked and no router is created.
    return newInstance(flowExecutionSourceProvider.get(), routerInteractorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static StorageSyncFactory create(
      Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewDetails> viewDetailsProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new StorageSyncFactory(flowExecutionSourceProvider, routerInteractorProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * Parameter order mirrors the CreditLimitRouter constructor. The four types differ, so a
   * reordering breaks compilation instead of passing wrong values.
   */
  public static CreditLimitRouter newInstance(
      FlowExecutionSource<RootInteractor> flowExecutionSource,
      RouterInteractor<?> routerInteractor, ViewDetails viewDetails,
      ViewManager viewManager) {
    return new CreditLimitRouter(flowExecutionSource, routerInteractor, viewDetails, viewManager);
  }
}
