/*
 * Makes the push preferences node's router lazily. The builder takes a Parent holding the app
 * component's providers plus the required listener, and router() builds the node on its first
 * call, then returns the same one. The interactor and the presenter factory are each memoized, so
 * the presenter factory and the node share one interactor. The node's screen is described by a
 * layout, a map from the view's input type to its presenter factory, and a provider of view
 * listeners.
 */
package reporting;

import analytics.AnalyticsTracker;
import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.search.PushRepository;
import app.meldalio.MeldaLioInteractorFactory;
import app.meldalio.PushPreferencesService;
import app.router.StreamProvider;
import com.belleto.mobile.business.push.preferences.MeldaLioInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import functional.util.QueryResult;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.Collections;
import javax.inject.Provider;
import kotlin.Unit;
import lv.belleto.mobile.R;
import meldalio.DispatcherFactory;
import meldalio.ListenerFactory;
import meldalio.PushPreferencesInput;
import meldalio.ParserFactory;
import app.overview.nodes.NodeView;

/**
 * The push preferences' component ({@link ReporterComponent}, built by meldalio.PushPreferencesNodeFactory
 * for the preferences' push item), written in the form of Dagger's generated subcomponents: one
 * interactor (MeldaLioInteractorImpl: the push service's state, push turned on or off at the bank,
 * each customer's notification settings) under its presenter and screen (view_push_preferences),
 * whose node (PushPreferencesAnalyticsView) reports a failed push activation to the analytics.
 */
public final class ReporterComponentImpl implements ReporterComponent {
  private final Provider<MeldaLioInteractorImpl> interactorProvider;

  private final Provider<Router> routerProvider;

  private ReporterComponentImpl(Parent parent, NodeView listener) {
    // The parent's providers go in unresolved. The listener is supplied as a lambda over the
    // constructor's argument, so it stays the one given at build time.
    this.interactorProvider = DoubleCheck.provider(MeldaLioInteractorFactory.create(parent.pushRepository,
        parent.preferencesStore, parent.activatePushService, parent.deactivatePushService, () -> listener));
    // The interactor is handed over as a provider rather than as an instance. DoubleCheck over the
    // created factory's get makes the presenter factory once and caches it.
    Provider<PresenterFactory> presenterProvider =
        DoubleCheck.provider(ParserFactory.create(interactorProvider::get)::get);
    this.routerProvider = DoubleCheck.provider(() -> {
      ViewDetails viewDetails = ViewDetails.Companion.Default(R.layout.view_push_preferences,
          Collections.<Class<?>, PresenterFactory>singletonMap(PushPreferencesInput.class, presenterProvider.get()),
          () -> Collections.<ViewListener>singleton(ListenerFactory.newInstance(parent.backClicks.get())));
      // The router gets the same cached interactor that the presenter factory was given.
      return DispatcherFactory.newInstance(parent.analyticsTracker.get(), interactorProvider.get(), viewDetails,
          parent.viewManager.get());
    });
  }

  @Override
  public Router router() {
    return routerProvider.get();
  }

  /** What the component takes from the app component. */
  public static final class Parent {
    final Provider<PushRepository> pushRepository;

    final Provider<PushPreferencesService> preferencesStore;

    final Provider<StreamProvider<Single<QueryResult>>> activatePushService;

    final Provider<StreamProvider<Single<QueryResult>>> deactivatePushService;

    /**
     * The wildcard types let the app component pass a provider of any subtype of tracker or click
     * stream.
     */
    final Provider<? extends AnalyticsTracker> analyticsTracker;

    final Provider<? extends Observable<Unit>> backClicks;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<PushRepository> pushRepository, Provider<PushPreferencesService> preferencesStore,
        Provider<StreamProvider<Single<QueryResult>>> activatePushService,
        Provider<StreamProvider<Single<QueryResult>>> deactivatePushService,
        Provider<? extends AnalyticsTracker> analyticsTracker, Provider<? extends Observable<Unit>> backClicks,
        Provider<ViewManager> viewManager) {
      this.pushRepository = pushRepository;
      this.preferencesStore = preferencesStore;
      this.activatePushService = activatePushService;
      this.deactivatePushService = deactivatePushService;
      this.analyticsTracker = analyticsTracker;
      this.backClicks = backClicks;
      this.viewManager = viewManager;
    }
  }

  public static final class Builder implements ReporterComponent.Builder {
    private final Parent parent;

    private NodeView listener;

    /**
     * Stores the parent without checking it; its providers are first read when build creates the
     * component.
     */
    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder listener(NodeView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public ReporterComponent build() {
      // Throws IllegalStateException when listener was never set.
      Preconditions.checkBuilderRequirement(listener, NodeView.class);
      return new ReporterComponentImpl(parent, listener);
    }
  }
}
