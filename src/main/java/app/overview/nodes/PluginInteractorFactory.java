/*
 * Adapts a single FlowRunner provider to Dagger's Factory contract for OverviewNodeFlow. create()
 * and newInstance() serve as the static entry points.
 */
package app.overview.nodes;

import dagger.internal.Factory;

import app.flow2.FlowRunner;

import app.overview4.OverviewFlowInput;

import app.overview4.OverviewCombinedInteractor;

import app.root.RootInteractor;

import javax.inject.Provider;

/**
 * Produces an OverviewNodeFlow wrapping one FlowRunner typed for RootInteractor, OverviewFlowInput
 * and OverviewCombinedInteractor. Each get() builds a new flow.
 */
public final class PluginInteractorFactory implements Factory<OverviewNodeFlow> {
  /**
   * The provider's three generic arguments must match OverviewNodeFlow's constructor parameter
   * exactly, because newInstance passes the runner straight through.
   */
  public final Provider<FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor>> pluginProvider;

  public PluginInteractorFactory(
      Provider<FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor>> pluginProvider) {
    this.pluginProvider = pluginProvider;
  }

  public static PluginInteractorFactory create(
      Provider<FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor>> pluginProvider) {
    return new PluginInteractorFactory(pluginProvider);
  }

   public static OverviewNodeFlow newInstance(
      FlowRunner<RootInteractor, OverviewFlowInput, OverviewCombinedInteractor> pluginProvider) {
    return new OverviewNodeFlow(pluginProvider);
  }

  @Override
  public OverviewNodeFlow get() {
    // The runner is fetched on every call, so whether separate flows share one runner depends on
    // the provider's scope.
    return newInstance(pluginProvider.get());
  }
}
