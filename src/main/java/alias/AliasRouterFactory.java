package alias;

import a40.d_2;

import analytics.AnalyticsTracker;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.confirmation.Flow;

import confirmation2.ConfirmationDialogBuilder;

import app.router.RouterInteractor;

/**
 * Supplies AliasRouter objects from six providers. Nothing is cached here, so each get() call
 * builds a new router.
 */
public final class AliasRouterFactory implements d_2<AliasRouter> {
  public final f50.a_2<AnalyticsTracker> provider;

  public final f50.a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider;

  public final f50.a_2<Flow> flowProvider;

  public final f50.a_2<RouterInteractor<?>> pluginProvider;

  public final f50.a_2<ViewDetails> viewDetailsProvider;

  public final f50.a_2<ViewManager> viewManagerProvider;

  public AliasRouterFactory(f50.a_2<AnalyticsTracker> provider,
      f50.a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider, f50.a_2<Flow> flowProvider,
      f50.a_2<RouterInteractor<?>> pluginProvider, f50.a_2<ViewDetails> viewDetailsProvider,
      f50.a_2<ViewManager> viewManagerProvider) {
    this.provider = provider;
    this.confirmationDialogBuilderProvider = confirmationDialogBuilderProvider;
    this.flowProvider = flowProvider;
    this.pluginProvider = pluginProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public AliasRouter get() {
    // Each provider is asked exactly once per call, left to right, so any side effects of those
    // lookups happen in this order.
    return newInstance(provider.get(), confirmationDialogBuilderProvider.get(), flowProvider.get(), pluginProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static AliasRouterFactory create(f50.a_2<AnalyticsTracker> provider,
      f50.a_2<ConfirmationDialogBuilder> confirmationDialogBuilderProvider, f50.a_2<Flow> flowProvider,
      f50.a_2<RouterInteractor<?>> pluginProvider, f50.a_2<ViewDetails> viewDetailsProvider,
      f50.a_2<ViewManager> viewManagerProvider) {
    return new AliasRouterFactory(provider, confirmationDialogBuilderProvider, flowProvider, pluginProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * Argument order must match the AliasRouter constructor. All six types differ, so a swap fails
   * to compile instead of binding the wrong value.
   */
  public static AliasRouter newInstance(AnalyticsTracker tracker,
      ConfirmationDialogBuilder confirmationDialogBuilder, Flow flow,
      RouterInteractor<?> interactor, ViewDetails details, ViewManager manager) {
    return new AliasRouter(tracker, confirmationDialogBuilder, flow, interactor, details, manager);
  }
}
