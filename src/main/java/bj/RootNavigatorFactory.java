/*
 * Supplies a VirtualAssistantChatRouter to Dagger from eight providers: the RootInteractor flow
 * execution source, the Application, an ActivityExecutor, a ConfirmationDialogBuilder, a Flow, a
 * RouterInteractor of any type argument, ViewDetails and a ViewManager. The constructor and create
 * only store the providers. get resolves all eight in declaration order, and newInstance passes
 * them by position to the router constructor, creating a new router per call.
 */
package bj;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import confirmation2.ConfirmationDialogBuilder;

import app.root.RootInteractor;

import app.common.ViewDetails;
import app.common.ViewManager;

import app.router.RouterInteractor;

import app.flow2.FlowExecutionSource;

import app.device2.ActivityExecutor;

import app.confirmation.Flow;

import app.cards.view.VirtualAssistantChatRouter;

public final class RootNavigatorFactory implements Factory<VirtualAssistantChatRouter> {
  public final Provider<FlowExecutionSource<RootInteractor>> connectionProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Its value reaches the router as the parameter named idScreenFactory; field and parameter names
   * differ, so only position links them.
   */
  public final Provider<ActivityExecutor> tokenProvider;

  /**
   * Feeds the dialogBuilder parameter, which is fourth in every argument list.
   */
  public final Provider<ConfirmationDialogBuilder> idProvider;

  public final Provider<Flow> sessionProvider;

  /**
   * Accepts a RouterInteractor with any type argument, passed sixth as routerInteractor.
   */
  public final Provider<RouterInteractor<?>> interactorProvider;

  public final Provider<ViewDetails> configProvider;

  public final Provider<ViewManager> settingsProvider;

  public RootNavigatorFactory(Provider<FlowExecutionSource<RootInteractor>> connectionProvider,
      Provider<Application> applicationProvider,
      Provider<ActivityExecutor> tokenProvider,
      Provider<ConfirmationDialogBuilder> idProvider,
      Provider<Flow> sessionProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewDetails> configProvider,
      Provider<ViewManager> settingsProvider) {
    this.connectionProvider = connectionProvider;
    this.applicationProvider = applicationProvider;
    this.tokenProvider = tokenProvider;
    this.idProvider = idProvider;
    this.sessionProvider = sessionProvider;
    this.interactorProvider = interactorProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  public static RootNavigatorFactory create(Provider<FlowExecutionSource<RootInteractor>> connectionProvider,
      Provider<Application> applicationProvider,
      Provider<ActivityExecutor> tokenProvider,
      Provider<ConfirmationDialogBuilder> idProvider,
      Provider<Flow> sessionProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewDetails> configProvider,
      Provider<ViewManager> settingsProvider) {
    return new RootNavigatorFactory(connectionProvider, applicationProvider, tokenProvider, idProvider, sessionProvider, interactorProvider, configProvider, settingsProvider);
  }

  /**
   * Builds the router straight from resolved values and skips the providers, for use when all
   * eight dependencies are already in hand.
   */
  public static VirtualAssistantChatRouter newInstance(FlowExecutionSource<RootInteractor> connection,
      Application application, ActivityExecutor idScreenFactory, ConfirmationDialogBuilder dialogBuilder,
      Flow session, RouterInteractor<?> routerInteractor, ViewDetails config,
      ViewManager settings) {
    return new VirtualAssistantChatRouter(connection, application, idScreenFactory, dialogBuilder, session, routerInteractor, config, settings);
  }

  @Override
  public VirtualAssistantChatRouter get() {
    // Providers are resolved left to right, from connectionProvider first to settingsProvider
    // last, just before the router constructor runs.
    return newInstance(connectionProvider.get(), applicationProvider.get(), tokenProvider.get(), idProvider.get(), sessionProvider.get(), interactorProvider.get(), configProvider.get(), settingsProvider.get());
  }
}
