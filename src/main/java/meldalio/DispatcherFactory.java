/*
 * Builds PushPreferencesAnalyticsView objects from an AnalyticsTracker, a RouterInteractor, a
 * ViewDetails and a ViewManager. One provider per argument is stored at construction. get() reads
 * them in that order and passes the values through newInstance() to the view's constructor, so
 * each call yields a new view.
 */
package meldalio;

import analytics.AnalyticsTracker;
import app.common.ViewDetails;
import app.common.ViewManager;
import app.router.RouterInteractor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DispatcherFactory implements Factory<PushPreferencesAnalyticsView> {
  /**
   * The last three providers match the router, ViewDetails and ViewManager trio taken by
   * HandlerFactory and ControllerFactory; the tracker is the extra first argument.
   */
  public final Provider<AnalyticsTracker> trackerProvider;

  public final Provider<RouterInteractor<?>> modelProvider;

  public final Provider<ViewDetails> firstProvider;

  public final Provider<ViewManager> secondProvider;

  public DispatcherFactory(Provider<AnalyticsTracker> trackerProvider,
      Provider<RouterInteractor<?>> modelProvider, Provider<ViewDetails> firstProvider,
      Provider<ViewManager> secondProvider) {
    this.trackerProvider = trackerProvider;
    this.modelProvider = modelProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static DispatcherFactory create(Provider<AnalyticsTracker> trackerProvider,
      Provider<RouterInteractor<?>> modelProvider, Provider<ViewDetails> firstProvider,
      Provider<ViewManager> secondProvider) {
    return new DispatcherFactory(trackerProvider, modelProvider, firstProvider, secondProvider);
  }

  public static PushPreferencesAnalyticsView newInstance(AnalyticsTracker tracker,
      RouterInteractor<?> model, ViewDetails first, ViewManager second) {
    return new PushPreferencesAnalyticsView(tracker, model, first, second);
  }

  @Override
  public PushPreferencesAnalyticsView get() {
    return newInstance(trackerProvider.get(), modelProvider.get(), firstProvider.get(), secondProvider.get());
  }
}
