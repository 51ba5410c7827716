package app.settings.di;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.api.CustomerModule;
import app.di.misc.ConfigurationProviderFactory;
import app.di.misc.NavigationRepository;
import app.flow.AuthenticationNodeLoader;
import app.factories.core.ListBoundFactory;
import app.factories.core.NavigationItemComparator;
import app.factories.core.NavigationItemDetails;
import app.factories.core.NavigationView;
import app.factories.core.PageSourceFactory;
import app.factories.core.ServiceFactory;
import app.feature3.FeatureRepository;
import app.flow.NavigationInteractorFactory;
import app.flow.NavigationNodeRequest;
import app.lockscreen.ActivitySignalRelay;
import com.belleto.mobile.business.navigation.NavigationInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lv.belleto.mobile.R;

/**
 * The selected customer's navigation ({@link SettingsComponent}), written by hand in the form that
 * Dagger generates for a subcomponent: its router is the navigation node ({@link
 * app.factories.core.NavigationRouterImpl}, titled by {@link DefaultStringFactory}) driven by
 * NavigationInteractorImpl over the navigation's own NavigationRepository, with the navigation bar
 * (NavigationViewImpl, NavigationPresenter) of the customer's navigation features: each feature's
 * item and the builder of its node, made for the customer module that the customer node hands in.
 */
public final class SettingsComponentImpl implements SettingsComponent {
  private final Provider<Router> routerProvider;

  @SuppressWarnings({"unchecked", "rawtypes"})
  private SettingsComponentImpl(Parent parent, CustomerModule customerModule) {
    List<NavigationItemDetails> items = new ArrayList<>(parent.navigationFeatures.keySet());
    Collections.sort(items, new NavigationItemComparator());
    Provider<NavigationRepository> navigationRepositoryProvider =
        DoubleCheck.provider(() -> parent.navigationRepositories.apply(customerModule));
    AuthenticationNodeLoader navigationReselects =
        ConfigurationProviderFactory.newInstance(navigationRepositoryProvider.get());
    List<NavigationNodeRequest> requests = new ArrayList<>();
    for (NavigationItemDetails item : items) {
      requests.add(new NavigationNodeRequest(item.getKey(),
          parent.navigationFeatures.get(item).invoke(customerModule, navigationReselects)));
    }
    Provider<NavigationInteractorImpl> interactorProvider = DoubleCheck.provider(
        NavigationInteractorFactory.create((Provider) navigationRepositoryProvider,
            () -> requests));
    Provider<PresenterFactory> presenterProvider = DoubleCheck.provider(
        () -> ListBoundFactory.newInstance(items, interactorProvider.get()));
    Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
        PageSourceFactory.newInstance(parent.featureRepository.get(),
            parent.backManager.get().getRestartRequests()));
    Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
      Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
          singletonMap(NavigationView.class, presenterProvider.get());
      return ViewDetails.Companion.PrioritizedViewDetails(R.layout.view_navigation,
          Priority.NORMAL, presenters, viewsProvider);
    });
    this.routerProvider = DoubleCheck.provider(() -> ServiceFactory.newInstance(
        parent.backManager.get(), DefaultStringFactory.newInstance(), interactorProvider.get(),
        viewDetailsProvider.get(), parent.viewManager.get()));
  }

  @Override
  public Router getState() {
    return routerProvider.get();
  }

  /**
   * What the navigation takes from the component above it: the view manager, the activity's
   * back handling (back presses while the navigation shows, and going back past it), the feature
   * switches, and the navigation features: each navigation item with the builder of its node for
   * a customer module and the navigation's reselects.
   */
  public static final class Parent {
    final Provider<ViewManager> viewManager;

    final Provider<ActivitySignalRelay> backManager;

    final Provider<FeatureRepository> featureRepository;

    final Map<NavigationItemDetails, Function2<CustomerModule, AuthenticationNodeLoader, Function0<Router>>>
        navigationFeatures;

    /** The customer's navigation repository (the selected item, which the customer's Pega nodes read too). */
    final java.util.function.Function<CustomerModule, NavigationRepository> navigationRepositories;

    public Parent(Provider<ViewManager> viewManager, Provider<ActivitySignalRelay> backManager,
        Provider<FeatureRepository> featureRepository,
        Map<NavigationItemDetails, Function2<CustomerModule, AuthenticationNodeLoader, Function0<Router>>>
            navigationFeatures) {
      this(viewManager, backManager, featureRepository, navigationFeatures, customerModule -> new NavigationRepository());
    }

    public Parent(Provider<ViewManager> viewManager, Provider<ActivitySignalRelay> backManager,
        Provider<FeatureRepository> featureRepository,
        Map<NavigationItemDetails, Function2<CustomerModule, AuthenticationNodeLoader, Function0<Router>>>
            navigationFeatures,
        java.util.function.Function<CustomerModule, NavigationRepository> navigationRepositories) {
      this.viewManager = viewManager;
      this.backManager = backManager;
      this.featureRepository = featureRepository;
      this.navigationFeatures = navigationFeatures;
      this.navigationRepositories = navigationRepositories;
    }
  }

  public static final class Builder implements SettingsComponent.Builder {
    private final Parent parent;

    private CustomerModule customerModule;

    private SettingsModule settingsModule;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder customerModule(CustomerModule customerModule) {
      this.customerModule = Preconditions.checkNotNull(customerModule);
      return this;
    }

    @Override
    public Builder module(SettingsModule module) {
      this.settingsModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public SettingsComponent build() {
      Preconditions.checkBuilderRequirement(customerModule, CustomerModule.class);
      Preconditions.checkBuilderRequirement(settingsModule, SettingsModule.class);
      return new SettingsComponentImpl(parent, customerModule);
    }
  }
}
