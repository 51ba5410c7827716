/*
 * Builds AliasRouter objects from six providers, covering analytics tracking, a confirmation
 * dialog builder, a Flow, a router interactor, view details and a view manager. get() resolves all
 * six on every call and forwards them to newInstance. The static create method and the constructor
 * are interchangeable ways to hold the providers. The static newInstance lets callers that already
 * hold the dependencies build a router without any providers.
 */
package alias;

import dagger.internal.Factory;

import analytics.AnalyticsTracker;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.confirmation.Flow;

import confirmation2.ConfirmationDialogBuilder;

import app.router.RouterInteractor;

public final class AliasRouterFactory implements Factory<AliasRouter> {
  /**
   * Despite its generic name, this provider supplies the AnalyticsTracker that goes first into the
   * AliasRouter constructor.
   */
  public final javax.inject.Provider<AnalyticsTracker> provider;

  public final javax.inject.Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider;

  public final javax.inject.Provider<Flow> flowProvider;

  /**
   * This one supplies the RouterInteractor with a wildcard type, not a plugin; the router accepts
   * an interactor of any type argument.
   */
  public final javax.inject.Provider<RouterInteractor<?>> pluginProvider;

  public final javax.inject.Provider<ViewDetails> viewDetailsProvider;

  public final javax.inject.Provider<ViewManager> viewManagerProvider;

  public AliasRouterFactory(javax.inject.Provider<AnalyticsTracker> provider,
      javax.inject.Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider, javax.inject.Provider<Flow> flowProvider,
      javax.inject.Provider<RouterInteractor<?>> pluginProvider, javax.inject.Provider<ViewDetails> viewDetailsProvider,
      javax.inject.Provider<ViewManager> viewManagerProvider) {
    this.provider = provider;
    this.confirmationDialogBuilderProvider = confirmationDialogBuilderProvider;
    this.flowProvider = flowProvider;
    this.pluginProvider = pluginProvider;
    this.viewDetailsProvider = viewDetailsProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public AliasRouter get() {
    // Java evaluates the arguments left to right, so the providers are asked in field order. If
    // one throws, the providers after it are not asked and no router is built.
    return newInstance(provider.get(), confirmationDialogBuilderProvider.get(), flowProvider.get(), pluginProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get());
  }

  public static AliasRouterFactory create(javax.inject.Provider<AnalyticsTracker> provider,
      javax.inject.Provider<ConfirmationDialogBuilder> confirmationDialogBuilderProvider, javax.inject.Provider<Flow> flowProvider,
      javax.inject.Provider<RouterInteractor<?>> pluginProvider, javax.inject.Provider<ViewDetails> viewDetailsProvider,
      javax.inject.Provider<ViewManager> viewManagerProvider) {
    return new AliasRouterFactory(provider, confirmationDialogBuilderProvider, flowProvider, pluginProvider, viewDetailsProvider, viewManagerProvider);
  }

  /**
   * Callers must keep this argument order; it is passed unchanged to the AliasRouter constructor.
   */
  public static AliasRouter newInstance(AnalyticsTracker tracker,
      ConfirmationDialogBuilder confirmationDialogBuilder, Flow flow,
      RouterInteractor<?> interactor, ViewDetails details, ViewManager manager) {
    return new AliasRouter(tracker, confirmationDialogBuilder, flow, interactor, details, manager);
  }
}
