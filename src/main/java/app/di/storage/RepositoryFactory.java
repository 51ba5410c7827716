/*
 * Assembles RestorePushServiceNode objects from an AnalyticsTracker, a RouterInteractor of any
 * type argument and a ViewManager. The constructor and create() keep the three providers without
 * resolving them. get() resolves each in that order and passes the results through newInstance(),
 * which constructs a new node on every call.
 */
package app.di.storage;

import dagger.internal.Factory;

import analytics.AnalyticsTracker;

import app.router.RouterInteractor;

import app.common.ViewManager;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<RestorePushServiceNode> {
  public final Provider<AnalyticsTracker> firstProvider;

  public final Provider<RouterInteractor<?>> secondProvider;

  public final Provider<ViewManager> thirdProvider;

  public RepositoryFactory(Provider<AnalyticsTracker> firstProvider,
      Provider<RouterInteractor<?>> secondProvider, Provider<ViewManager> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static RepositoryFactory create(Provider<AnalyticsTracker> firstProvider,
      Provider<RouterInteractor<?>> secondProvider, Provider<ViewManager> thirdProvider) {
    return new RepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * The argument order matches the node's constructor: tracker, then interactor, then view
   * manager. The stored providers are resolved in the same sequence by get().
   */
  public static RestorePushServiceNode newInstance(AnalyticsTracker analyticsTracker,
      RouterInteractor<?> routerInteractor, ViewManager viewManager) {
    return new RestorePushServiceNode(analyticsTracker, routerInteractor, viewManager);
  }

  @Override
  public RestorePushServiceNode get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
