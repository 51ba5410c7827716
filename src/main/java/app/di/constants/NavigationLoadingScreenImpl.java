package app.di.constants;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.core.ServiceFactory;
import app.flow.NavigationFlowView;
import app.router.RouterInteractor;
import app.transition.ViewTransition;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import lockscreen.LockScreenClient;
import lv.belleto.mobile.R;

/**
 * The implementation of {@link NavigationLoadingScreen}, written by hand in the form that Dagger
 * generates for a subcomponent: its router is the navigation node ({@link
 * app.factories.core.NavigationRouterImpl}) under the key and priority that {@link
 * NavigationLoadingConfig} gives ({@link StringFactory}, {@link SettingsFactory}), showing the
 * loading view until the session's navigation replaces it (CustomerLoadingNode finds it by that
 * key). It has no navigation items, so its interactor only holds the router.
 */
public final class NavigationLoadingScreenImpl implements NavigationLoadingScreen {
  private final Provider<Router> routerProvider;

  private NavigationLoadingScreenImpl(Provider<LockScreenClient> backManagerProvider,
      Provider<ViewManager> viewManagerProvider) {
    final Provider<Set<ViewListener>> viewsProvider = Collections::emptySet;
    final Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(
        () -> new ViewDetails.PriorityLayoutViewFactory(R.layout.view_navigation_loading,
            new ViewTransition(), SettingsFactory.provideSettings(),
            Collections.<Class<?>, PresenterFactory>emptyMap(), viewsProvider));
    this.routerProvider = DoubleCheck.provider(() -> ServiceFactory.newInstance(
        backManagerProvider.get(), StringFactory.provideString(),
        new RouterInteractor<NavigationFlowView>(), viewDetailsProvider.get(),
        viewManagerProvider.get()));
  }

  @Override
  public Router getState() {
    return routerProvider.get();
  }

  public static final class Builder implements NavigationLoadingScreen.Builder {
    private final Provider<LockScreenClient> backManagerProvider;

    private final Provider<ViewManager> viewManagerProvider;

    private NavigationLoadingConfig config;

    public Builder(Provider<LockScreenClient> backManagerProvider,
        Provider<ViewManager> viewManagerProvider) {
      this.backManagerProvider = backManagerProvider;
      this.viewManagerProvider = viewManagerProvider;
    }

    @Override
    public Builder withConfig(NavigationLoadingConfig config) {
      this.config = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public NavigationLoadingScreen build() {
      Preconditions.checkBuilderRequirement(config, NavigationLoadingConfig.class);
      return new NavigationLoadingScreenImpl(backManagerProvider, viewManagerProvider);
    }
  }
}
