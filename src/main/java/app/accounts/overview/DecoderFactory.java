/*
 * Builds OverviewDetailedNode objects for dagger from eight injected providers. The constructor
 * (or create) only stores one javax.inject.Provider per node dependency. get() pulls one value
 * from each provider and hands them to newInstance, which calls the OverviewDetailedNode
 * constructor with the same eight arguments in the same order. Nothing is cached, so every get()
 * call yields a new node; whether its dependencies are shared depends on how each provider was
 * bound.
 */
package app.accounts.overview;

import dagger.internal.Factory;
import accounts.overview.OverviewDetailedNodeBuilder;
import app.bottomsheet.BottomSheetBuilder;
import app.clipboard.TextCopier;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.overview.accounts.OverviewRefreshable;
import app.router.RouterInteractor;
import javax.inject.Provider;
import restore.RestoreCallback;

/**
 * Implements dagger's Factory, which extends Provider, so this factory can itself serve wherever a
 * Provider<OverviewDetailedNode> is expected.
 */
public final class DecoderFactory implements Factory<OverviewDetailedNode> {
  /**
   * Each provider field is final and set only by the constructor, and no provider is called until
   * get() runs, so building the factory builds no dependency.
   */
  public final Provider<ActivityExecutor> activityExecutorProvider;

  public final Provider<TextCopier> textCopierProvider;

  public final Provider<BottomSheetBuilder> bottomSheetBuilderProvider;

  public final Provider<OverviewDetailedNodeBuilder> nodeBuilderProvider;

  public final Provider<OverviewRefreshable> refreshableProvider;

  public final Provider<RestoreCallback> restoreCallbackProvider;

  /**
   * Supplies the router interactor with any type argument; the wildcard lets a RouterInteractor of
   * any type be passed to the node.
   */
  public final Provider<RouterInteractor<?>> eventProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public DecoderFactory(
      Provider<ActivityExecutor> activityExecutorProvider,
      Provider<TextCopier> textCopierProvider,
      Provider<BottomSheetBuilder> bottomSheetBuilderProvider,
      Provider<OverviewDetailedNodeBuilder> nodeBuilderProvider,
      Provider<OverviewRefreshable> refreshableProvider,
      Provider<RestoreCallback> restoreCallbackProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.activityExecutorProvider = activityExecutorProvider;
    this.textCopierProvider = textCopierProvider;
    this.bottomSheetBuilderProvider = bottomSheetBuilderProvider;
    this.nodeBuilderProvider = nodeBuilderProvider;
    this.refreshableProvider = refreshableProvider;
    this.restoreCallbackProvider = restoreCallbackProvider;
    this.eventProvider = eventProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  public static DecoderFactory create(
      Provider<ActivityExecutor> activityExecutorProvider,
      Provider<TextCopier> textCopierProvider,
      Provider<BottomSheetBuilder> bottomSheetBuilderProvider,
      Provider<OverviewDetailedNodeBuilder> nodeBuilderProvider,
      Provider<OverviewRefreshable> refreshableProvider,
      Provider<RestoreCallback> restoreCallbackProvider,
      Provider<RouterInteractor<?>> eventProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new DecoderFactory(activityExecutorProvider, textCopierProvider, bottomSheetBuilderProvider, nodeBuilderProvider, refreshableProvider, restoreCallbackProvider, eventProvider, viewManagerProvider);
  }

  /**
   * Builds a node from dependencies already in hand, bypassing the providers; the argument order
   * here must follow the OverviewDetailedNode constructor.
   */
  public static OverviewDetailedNode newInstance(
      ActivityExecutor activityExecutor,
      TextCopier textCopier,
      BottomSheetBuilder bottomSheetBuilder,
      OverviewDetailedNodeBuilder nodeBuilder,
      OverviewRefreshable refreshable,
      RestoreCallback restoreCallback,
      RouterInteractor<?> event,
      ViewManager viewManager) {
    return new OverviewDetailedNode(activityExecutor, textCopier, bottomSheetBuilder, nodeBuilder, refreshable, restoreCallback, event, viewManager);
  }

  @Override
  public OverviewDetailedNode get() {
    // Calls each provider exactly once, in field order; since Java evaluates arguments left to
    // right, a provider that throws stops construction before the node exists and the later
    // providers are not called.
    return newInstance(
        activityExecutorProvider.get(),
        textCopierProvider.get(),
        bottomSheetBuilderProvider.get(),
        nodeBuilderProvider.get(),
        refreshableProvider.get(),
        restoreCallbackProvider.get(),
        eventProvider.get(),
        viewManagerProvider.get());
  }
}
