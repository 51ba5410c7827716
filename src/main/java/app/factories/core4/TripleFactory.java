/*
 * The three providers are held as public final fields. get() resolves the root flow source, the
 * router interactor and the view manager in that order and forwards them to newInstance.
 * newInstance is the one place that calls the router constructor.
 */
package app.factories.core4;

import dagger.internal.Factory;
import app.flow2.FlowExecutionSource;
import javax.inject.Provider;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import app.common.ViewManager;

/**
 * Assembles an OverviewLoanOfferRouter from the root flow source, a router interactor and a view
 * manager. Each get() builds a new one.
 */
public final class TripleFactory implements Factory<OverviewLoanOfferRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider;

  /**
   * Typed with a wildcard, so any RouterInteractor type argument the graph binds is accepted here
   * and passed through unchanged.
   */
  public final Provider<RouterInteractor<?>> interactorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public TripleFactory(
      Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.rootNodeProvider = rootNodeProvider;
    this.interactorProvider = interactorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public OverviewLoanOfferRouter get() {
    // Each provider is called once per get(); a provider that throws ends the call before any
    // router is constructed.
    return newInstance(rootNodeProvider.get(), interactorProvider.get(), viewManagerProvider.get());
  }

  public static TripleFactory create(
      Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new TripleFactory(rootNodeProvider, interactorProvider, viewManagerProvider);
  }

  public static OverviewLoanOfferRouter newInstance(
      FlowExecutionSource<RootInteractor> rootNode,
      RouterInteractor<?> interactor,
      ViewManager viewManager) {
    return new OverviewLoanOfferRouter(rootNode, interactor, viewManager);
  }
}
