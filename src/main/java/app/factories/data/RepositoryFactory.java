/*
 * Builds ConfirmationDialogNode objects from four providers: a ConfirmationDialogBuilder, a Flow,
 * a router interactor and a view manager. get() resolves each once, in field order, and passes
 * them to newInstance, the only place the node constructor runs; create forwards to the public
 * constructor.
 */
package app.factories.data;

import dagger.internal.Factory;
import app.confirmation.Flow;
import confirmation2.ConfirmationDialogBuilder;
import javax.inject.Provider;
import app.router.RouterInteractor;
import app.common.ViewManager;

public final class RepositoryFactory implements Factory<ConfirmationDialogNode> {
  public final Provider<ConfirmationDialogBuilder> builderProvider;

  public final Provider<Flow> flowProvider;

  public final Provider<RouterInteractor<?>> interactorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public RepositoryFactory(
      Provider<ConfirmationDialogBuilder> builderProvider,
      Provider<Flow> flowProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.builderProvider = builderProvider;
    this.flowProvider = flowProvider;
    this.interactorProvider = interactorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public ConfirmationDialogNode get() {
    // Each call takes fresh values from all four providers, so this factory reuses nothing from an
    // earlier get().
    return newInstance(
        builderProvider.get(),
        flowProvider.get(),
        interactorProvider.get(),
        viewManagerProvider.get());
  }

  public static RepositoryFactory create(
      Provider<ConfirmationDialogBuilder> builderProvider,
      Provider<Flow> flowProvider,
      Provider<RouterInteractor<?>> interactorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new RepositoryFactory(
        builderProvider, flowProvider, interactorProvider, viewManagerProvider);
  }

  /**
   * Static entry point for callers that already hold all four dependencies and need no providers.
   */
  public static ConfirmationDialogNode newInstance(
      ConfirmationDialogBuilder builder,
      Flow flow,
      RouterInteractor<?> interactor,
      ViewManager viewManager) {
    return new ConfirmationDialogNode(builder, flow, interactor, viewManager);
  }
}
