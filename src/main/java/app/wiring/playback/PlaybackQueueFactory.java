/*
 * Assembles TransactionDetailsPresenter objects from four injected pieces: a
 * TransactionDetailsBuilder, an OverviewListener, a RouterInteractor and a ViewManager. Only the
 * providers are kept at construction. get() resolves all four in argument order and forwards them
 * through newInstance to the presenter constructor. create takes the providers in the same order
 * as the constructor.
 */
package app.wiring.playback;

import dagger.internal.Factory;
import app.common.ViewManager;
import app.factory.transactiondetails.OverviewListener;
import app.router.RouterInteractor;
import app.transactiondetails.TransactionDetailsBuilder;
import javax.inject.Provider;

public final class PlaybackQueueFactory implements Factory<TransactionDetailsPresenter> {
  public final Provider<TransactionDetailsBuilder> transactionDetailsBuilderProvider;

  public final Provider<OverviewListener> overviewListenerProvider;

  public final Provider<RouterInteractor<?>> routerInteractorProvider;

  public final Provider<ViewManager> viewManagerProvider;

  public PlaybackQueueFactory(Provider<TransactionDetailsBuilder> transactionDetailsBuilderProvider,
      Provider<OverviewListener> overviewListenerProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    this.transactionDetailsBuilderProvider = transactionDetailsBuilderProvider;
    this.overviewListenerProvider = overviewListenerProvider;
    this.routerInteractorProvider = routerInteractorProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public TransactionDetailsPresenter get() {
    // A new presenter results from every call. The four providers are asked once each, left to
    // right, and a throwing provider prevents the later ones from running.
    return newInstance(transactionDetailsBuilderProvider.get(), overviewListenerProvider.get(), routerInteractorProvider.get(), viewManagerProvider.get());
  }

  public static PlaybackQueueFactory create(
      Provider<TransactionDetailsBuilder> transactionDetailsBuilderProvider,
      Provider<OverviewListener> overviewListenerProvider,
      Provider<RouterInteractor<?>> routerInteractorProvider,
      Provider<ViewManager> viewManagerProvider) {
    return new PlaybackQueueFactory(transactionDetailsBuilderProvider, overviewListenerProvider, routerInteractorProvider, viewManagerProvider);
  }

  /**
   * The four parameter types differ, so swapping two arguments here fails to compile instead of
   * mixing up dependencies.
   */
  public static TransactionDetailsPresenter newInstance(TransactionDetailsBuilder transactionDetailsBuilder,
      OverviewListener overviewListener, RouterInteractor<?> routerInteractor,
      ViewManager viewManager) {
    return new TransactionDetailsPresenter(transactionDetailsBuilder, overviewListener, routerInteractor, viewManager);
  }
}
