/*
 * Wires a SavingsPresenter from five dependencies: a flow execution source typed to
 * RootInteractor, the savings intro node builder, a savings opener, a router interactor and a view
 * manager. The constructor and create() only keep the providers; get() reads all five and passes
 * them through newInstance, which performs the one constructor call. Each get() yields a distinct
 * presenter, though the dependencies inside it may be shared, depending on what the providers hand
 * out.
 */
package app.factories.gamma;

import dagger.internal.Factory;
import app.flow2.FlowExecutionSource;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import app.savings.SavingsOpener;
import app.savings.intro.SavingsIntroNodeBuilder;
import javax.inject.Provider;

public final class ChannelFactory implements Factory<SavingsPresenter> {
  public final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

  public final Provider<SavingsIntroNodeBuilder> introBuilderProvider;

  public final Provider<SavingsOpener> savingsOpenerProvider;

  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  /**
   * Declared with its full package name rather than an import; it is the same
   * app.common.ViewManager type that RequestFactory imports.
   */
  public final Provider<app.common.ViewManager> viewManagerProvider;

  public ChannelFactory(Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
      Provider<SavingsIntroNodeBuilder> introBuilderProvider, Provider<SavingsOpener> savingsOpenerProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider, Provider<app.common.ViewManager> viewManagerProvider) {
    this.flowExecutionSourceProvider = flowExecutionSourceProvider;
    this.introBuilderProvider = introBuilderProvider;
    this.savingsOpenerProvider = savingsOpenerProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static ChannelFactory create(Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
      Provider<SavingsIntroNodeBuilder> introBuilderProvider, Provider<SavingsOpener> savingsOpenerProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider, Provider<app.common.ViewManager> viewManagerProvider) {
    return new ChannelFactory(flowExecutionSourceProvider, introBuilderProvider, savingsOpenerProvider, routerInteractorProvider, viewManagerProvider);
  }

  /**
   * Arguments arrive in the constructor's order; parameter names such as accountMapper and
   * navigator do not match the field names, so keep positions aligned with types.
   */
  public static SavingsPresenter newInstance(FlowExecutionSource<RootInteractor> flowDataSource,
      SavingsIntroNodeBuilder introBuilder, SavingsOpener accountMapper,
      RouterInteractor<?> navigator, app.common.ViewManager coordinator) {
    return new SavingsPresenter(flowDataSource, introBuilder, accountMapper,navigator, coordinator);
  }

  @Override
  public SavingsPresenter get() {
    return newInstance(flowExecutionSourceProvider.get(), introBuilderProvider.get(), savingsOpenerProvider.get(), routerInteractorProvider.get(), viewManagerProvider.get());
  }
}
