/*
 * Assembles an AliasFlowNode from eleven providers held as public final fields: the root flow
 * source, four builder types, an onboarding controller, three listeners, a router interactor and a
 * view manager. get() resolves each provider exactly once and passes the results straight to
 * newInstance, whose parameter list mirrors the AliasFlowNode constructor. create and the
 * constructor store the same eleven providers, so either can be used to set up the factory.
 */
package app.factories.presentation;

import alias.AliasNodeBuilder;
import app.alias.AliasListener;
import alias.linking.AliasLinkingBuilder;
import app.alias.factory.AliasLinkingListener;
import alias.onboarding.AliasOnboardingNodeBuilder;
import app.talvanix.AliasLinkingNodeBuilder;
import app.callbacks.ClickListener;
import dagger.internal.Factory;
import app.flow2.FlowExecutionSource;
import javax.inject.Provider;
import app.alias2.AliasOnboardingController;
import app.root.RootInteractor;
import app.router.RouterInteractor;
import app.common.ViewManager;

public final class PresenterFactory implements Factory<AliasFlowNode> {
  public final Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider;

  public final Provider<AliasOnboardingNodeBuilder> aliasOnboardingNodeBuilderProvider;

  public final Provider<AliasNodeBuilder> aliasNodeBuilderProvider;

  /**
   * Holds an AliasLinkingBuilder, a different type from the AliasLinkingNodeBuilder held by
   * aliasSearchNodeBuilderProvider; the two feed separate constructor parameters, fourth and
   * fifth.
   */
  public final Provider<AliasLinkingBuilder> aliasLinkingNodeBuilderProvider;

  /**
   * Supplies the fifth constructor argument, of type AliasLinkingNodeBuilder.
   */
  public final Provider<AliasLinkingNodeBuilder> aliasSearchNodeBuilderProvider;

  public final Provider<AliasOnboardingController> controllerProvider;

  /**
   * First of three listener providers; with aliasLinkingListenerProvider and clickListenerProvider
   * it fills constructor positions seven to nine.
   */
  public final Provider<AliasListener> aliasListenerProvider;

  public final Provider<AliasLinkingListener> aliasLinkingListenerProvider;

  public final Provider<ClickListener> clickListenerProvider;

  public final Provider<RouterInteractor<?>> interactorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  /**
   * The constructor only stores the providers and queries none of them, so an exception from any
   * provider shows up at get(), not when the factory is built.
   */
  public PresenterFactory(
      Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider,
      Provider<AliasOnboardingNodeBuilder> aliasOnboardingNodeBuilderProvider,
      Provider<AliasNodeBuilder> aliasNodeBuilderProvider,
      Provider<AliasLinkingBuilder> aliasLinkingNodeBuilderProvider,
      Provider<AliasLinkingNodeBuilder> aliasSearchNodeBuilderProvider,
      Provider<AliasOnboardingController> controllerProvider,
      Provider<AliasListener> aliasListenerProvider,
      Provider<AliasLinkingListener> aliasLinkingListenerProvider,
      Provider<ClickListener> clickListenerProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.rootNodeProvider = rootNodeProvider;
    this.aliasOnboardingNodeBuilderProvider = aliasOnboardingNodeBuilderProvider;
    this.aliasNodeBuilderProvider = aliasNodeBuilderProvider;
    this.aliasLinkingNodeBuilderProvider = aliasLinkingNodeBuilderProvider;
    this.aliasSearchNodeBuilderProvider = aliasSearchNodeBuilderProvider;
    this.controllerProvider = controllerProvider;
    this.aliasListenerProvider = aliasListenerProvider;
    this.aliasLinkingListenerProvider = aliasLinkingListenerProvider;
    this.clickListenerProvider = clickListenerProvider;
    this.interactorProvider = interactorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public AliasFlowNode get() {
    // Arguments are evaluated left to right, so providers are queried in field order, root flow
    // source first and view manager last; if one throws, the later ones are not queried and no
    // node is built.
    return newInstance(
        rootNodeProvider.get(),
        aliasOnboardingNodeBuilderProvider.get(),
        aliasNodeBuilderProvider.get(),
        aliasLinkingNodeBuilderProvider.get(),
        aliasSearchNodeBuilderProvider.get(),
        controllerProvider.get(),
        aliasListenerProvider.get(),
        aliasLinkingListenerProvider.get(),
        clickListenerProvider.get(),
        interactorProvider.get(),
        viewManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same eleven providers in the same order.
   */
  public static PresenterFactory create(
      Provider<FlowExecutionSource<RootInteractor>> rootNodeProvider,
      Provider<AliasOnboardingNodeBuilder> aliasOnboardingNodeBuilderProvider,
      Provider<AliasNodeBuilder> aliasNodeBuilderProvider,
      Provider<AliasLinkingBuilder> aliasLinkingNodeBuilderProvider,
      Provider<AliasLinkingNodeBuilder> aliasSearchNodeBuilderProvider,
      Provider<AliasOnboardingController> controllerProvider,
      Provider<AliasListener> aliasListenerProvider,
      Provider<AliasLinkingListener> aliasLinkingListenerProvider,
      Provider<ClickListener> clickListenerProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new PresenterFactory(
        rootNodeProvider,
        aliasOnboardingNodeBuilderProvider,
        aliasNodeBuilderProvider,
        aliasLinkingNodeBuilderProvider,
        aliasSearchNodeBuilderProvider,
        controllerProvider,
        aliasListenerProvider,
        aliasLinkingListenerProvider,
        clickListenerProvider,
        interactorProvider,
        viewManagerProvider);
  }

  /**
   * Static, so callers that already hold the eleven resolved dependencies can build the node
   * without any provider; the arguments reach the constructor unchanged and in the same order.
   */
  public static AliasFlowNode newInstance(
      FlowExecutionSource<RootInteractor> rootNode,
      AliasOnboardingNodeBuilder aliasOnboardingNodeBuilder,
      AliasNodeBuilder aliasNodeBuilder,
      AliasLinkingBuilder aliasLinkingNodeBuilder,
      AliasLinkingNodeBuilder aliasSearchNodeBuilder,
      AliasOnboardingController controller,
      AliasListener aliasListener,
      AliasLinkingListener aliasLinkingListener,
      ClickListener clickListener,
      RouterInteractor<?> interactor,
      ViewManager viewManager) {
    return new AliasFlowNode(
        rootNode,
        aliasOnboardingNodeBuilder,
        aliasNodeBuilder,
        aliasLinkingNodeBuilder,
        aliasSearchNodeBuilder,
        controller,
        aliasListener,
        aliasLinkingListener,
        clickListener,
        interactor,
        viewManager);
  }
}
