/*
 * Wires the feature discovery node from the Factory's four providers. The constructor only sets up
 * providers. The first getState() call creates the router, which pulls in the memoized presenter
 * and interactor, so the router and the presenter share one interactor. The views provider is not
 * memoized and builds a new view listener on each get().
 */
package feature.featurediscovery;

import app.architect.PresenterFactory;
import app.common.ViewListener;
import app.common.ViewManager;
import app.discovery2.DiscoveryRequestSource;
import app.discovery2.FeatureDiscoveryInteractorFactory;
import app.feature3.FeatureRepository;
import com.belleto.mobile.business.features.discovery.FeatureDiscoveryInteractorImpl;
import dagger.internal.DoubleCheck;
import discovery.DiscoveryPresenter;
import discovery.DiscoveryRouterImpl;
import discovery.DiscoveryView;
import discovery.DiscoveryViewImpl;
import io.reactivex.Observable;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;

/**
 * The feature discovery overlay's component (DiscoveryComponentProvider), written in the form of
 * Dagger's generated subcomponents: one interactor over the feature repository and the app's
 * discovery requests, its presenter, and a new overlay view (closed by the back clicks) each time
 * the node's view is created, with no layout of its own (FeatureDiscoveryModule).
 */
public final class FeatureDiscoveryComponentImpl implements FeatureDiscoveryComponent {
  private final Provider<FeatureDiscoveryInteractorImpl> interactorProvider;

  private final Provider<DiscoveryPresenter> presenterProvider;

  private final Provider<DiscoveryRouterImpl> routerProvider;

  private FeatureDiscoveryComponentImpl(Factory parent) {
    // The interactor factory receives method references rather than instances, so the repository
    // and request source are resolved when the interactor is first created, not when the component
    // is.
    this.interactorProvider = DoubleCheck.provider(FeatureDiscoveryInteractorFactory.create(
        parent.featureRepositoryProvider::get, parent.requestSourceProvider::get));
    this.presenterProvider = DoubleCheck.provider(() -> new DiscoveryPresenter(interactorProvider.get()));
    // Plain lambda: each get() makes a new set with a new DiscoveryViewImpl over the back clicks
    // current at that moment.
    final Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        new DiscoveryViewImpl(parent.backClicksProvider.get()));
    // The presenter map registers the one memoized presenter for DiscoveryView, and the router
    // gets the same memoized interactor that presenter wraps.
    this.routerProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters =
          Collections.<Class<?>, PresenterFactory>singletonMap(DiscoveryView.class, presenterProvider.get());
      return new DiscoveryRouterImpl(interactorProvider.get(),
          FeatureDiscoveryModule.create(presenters, viewsProvider), parent.viewManagerProvider.get());
    });
  }

  @Override
  public DiscoveryRouterImpl getState() {
    return routerProvider.get();
  }

  public static final class Factory implements FeatureDiscoveryComponent.FeatureDiscoveryComponentFactory {
    private final Provider<FeatureRepository> featureRepositoryProvider;

    private final Provider<DiscoveryRequestSource> requestSourceProvider;

    private final Provider<Observable<Unit>> backClicksProvider;

    private final Provider<ViewManager> viewManagerProvider;

    public Factory(Provider<FeatureRepository> featureRepositoryProvider,
        Provider<DiscoveryRequestSource> requestSourceProvider,
        Provider<Observable<Unit>> backClicksProvider, Provider<ViewManager> viewManagerProvider) {
      this.featureRepositoryProvider = featureRepositoryProvider;
      this.requestSourceProvider = requestSourceProvider;
      this.backClicksProvider = backClicksProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public FeatureDiscoveryComponent create() {
      // Each create() makes a new component with its own memoized instances. The Factory holds
      // only final providers, so repeated calls need no reset.
      return new FeatureDiscoveryComponentImpl(this);
    }
  }
}
