package app.accounts.overview;

import a40.d_2;
import accounts.overview.OverviewDetailedNodeBuilder;
import app.bottomsheet.BottomSheetBuilder;
import app.clipboard.TextCopier;
import app.common.ViewManager;
import app.device2.ActivityExecutor;
import app.overview.accounts.OverviewRefreshable;
import app.router.RouterInteractor;
import f50.a_2;
import restore.RestoreCallback;

/**
 * Assembles an OverviewDetailedNode from eight dependencies. The factory keeps only their sources
 * and reads them inside get(), making a new node per call.
 */
public final class DecoderFactory implements d_2<OverviewDetailedNode> {
  public final a_2<ActivityExecutor> activityExecutorProvider;

  public final a_2<TextCopier> textCopierProvider;

  public final a_2<BottomSheetBuilder> bottomSheetBuilderProvider;

  /**
   * Holds the OverviewDetailedNodeBuilder source. It is passed fourth, after the bottom sheet
   * builder, in both newInstance and the node constructor.
   */
  public final a_2<OverviewDetailedNodeBuilder> nodeBuilderProvider;

  public final a_2<OverviewRefreshable> refreshableProvider;

  public final a_2<RestoreCallback> restoreCallbackProvider;

  public final a_2<RouterInteractor<?>> eventProvider;

  public final a_2<ViewManager> viewManagerProvider;

  public DecoderFactory(
      a_2<ActivityExecutor> activityExecutorProvider,
      a_2<TextCopier> textCopierProvider,
      a_2<BottomSheetBuilder> bottomSheetBuilderProvider,
      a_2<OverviewDetailedNodeBuilder> nodeBuilderProvider,
      a_2<OverviewRefreshable> refreshableProvider,
      a_2<RestoreCallback> restoreCallbackProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewManager> viewManagerProvider) {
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
      a_2<ActivityExecutor> activityExecutorProvider,
      a_2<TextCopier> textCopierProvider,
      a_2<BottomSheetBuilder> bottomSheetBuilderProvider,
      a_2<OverviewDetailedNodeBuilder> nodeBuilderProvider,
      a_2<OverviewRefreshable> refreshableProvider,
      a_2<RestoreCallback> restoreCallbackProvider,
      a_2<RouterInteractor<?>> eventProvider,
      a_2<ViewManager> viewManagerProvider) {
    return new DecoderFactory(activityExecutorProvider, textCopierProvider, bottomSheetBuilderProvider, nodeBuilderProvider, refreshableProvider, restoreCallbackProvider, eventProvider, viewManagerProvider);
  }

  /**
   * Order must stay in step with OverviewDetailedNode's constructor, create() and get(). The eight
   * types all differ, so a partial reorder fails to compile instead of miswiring.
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
    // Sources are queried left to right. If one throws, the later ones are skipped and no node is
    // built.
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
