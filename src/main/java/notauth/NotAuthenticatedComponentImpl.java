package notauth;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.common.Priority;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.misc.NavigationRepository;
import app.di.notauth.NotAuthenticatedInteractorFactory;
import app.factories.core.ListBoundFactory;
import app.factories.core.NavigationItemComparator;
import app.factories.core.NavigationItemDetails;
import app.factories.core.NavigationView;
import app.factories.core.PageSourceFactory;
import app.factories.core.ServiceFactory;
import app.factories.core3.CustomerProfileRepository;
import app.feature.modules.ModuleNodeFactory;
import app.feature.modules.ModulesComponentImpl;
import app.feature3.FeatureRepository;
import app.flow.NavigationFlowView;
import app.flow.NavigationInteractorFactory;
import app.flow.NavigationNodeRequest;
import app.flow2.FlowExecutionSource;
import app.lockscreen.ActivitySignalRelay;
import app.notauth.NotAuthServicesComponentImpl;
import app.login.plugins.CombinedPluginsFactory;
import app.flow.AuthenticatedNavigationFlowInput;
import app.login.domain.LoginCredentialsRepository;
import app.recurring.RecurringNavigationComponentImpl;
import app.root.RootInteractor;
import app.router.StreamProvider;
import architecture.RouterFactory;
import b40.o_2;
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;
import com.belleto.mobile.business.authentication.notauth.NotAuthenticatedInteractorImpl;
import com.belleto.mobile.business.navigation.NavigationInteractorImpl;
import factories.epsilon.NotAuthOverviewComponent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import loggedout.LoggedOutLayoutRes;
import lv.belleto.mobile.R;
import overview.OverviewFeatureConfig;
import prilaren.Plugin;
import prilaren.PluginHost;
import prilaren.PluginRegistry;
import ralsaNex.ParserFactory;
import recurring.RecurringLoginRouter;
import providers.SessionEntry;

/**
 * The component of the not-logged-in screen ({@link SessionEntry}: SessionRootRouter builds its
 * router while no one is logged in), written by hand in the form that Dagger generates: each
 * router it gives is a new {@link NotAuthenticatedRouter} over the logged-out layout, a root view
 * of its own (the session root above it has none), driven by NotAuthenticatedInteractorImpl, with
 * the logged-out plugin registry (CombinedPluginsFactory: the navigation items' plugins and the
 * recurring login's). The navigation items' plugin is the logged-out navigation: a navigation node
 * ({@link app.factories.core.NavigationRouterImpl} driven by NavigationInteractorImpl, with the
 * navigation bar) over the logged-out features, each item with the builder of its node: the
 * not-logged-in overview (ModuleNodeFactory: NotAuthOverviewComponent), whose login button starts
 * the overview flow and so the login, the services (NotAuthServicesComponentHolder:
 * NotAuthServicesComponentImpl), whose login button starts the services flow, and the contact
 * screen (app.inject.providers.PluginComponent), the transfer item and the cards item (the
 * not-logged-in cards: the empty cards screen while no card is on this device).
 */
public final class NotAuthenticatedComponentImpl implements SessionEntry {
  private final Provider<FeatureRepository> featureRepositoryProvider;

  private final Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

  private final Provider<StreamProvider<o_2<PreferredLoginMethod>>> preferredLoginMethodProvider;

  private final Provider<ViewManager> viewManagerProvider;

  private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

  private final Provider<ActivitySignalRelay> backManagerProvider;

  private final Provider<app.inject.providers.PluginComponent.Builder> contactComponentBuilderProvider;

  private final Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider;

  private final Provider<app.cards.notauth2.NotAuthenticatedCardsComponent.NotAuthenticatedCardsComponentBuilder> cardsComponentBuilderProvider;

  /** The push-service restore while no one is logged in (a hidden plugin, built by the restore's flow). */
  private final Provider<Plugin> restorePushServicePluginProvider;

  private final Provider<Plugin> ibankJumpPluginProvider;

  /** The recurring login's biometric method (app.di.BiometricLoginComponentImpl). */
  private final Provider<app.di.BiometricLoginComponent.BiometricLoginComponentFactory> biometricLoginMethodProvider;

  public NotAuthenticatedComponentImpl(Provider<FeatureRepository> featureRepositoryProvider,
      Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
      Provider<StreamProvider<o_2<PreferredLoginMethod>>> preferredLoginMethodProvider,
      Provider<ViewManager> viewManagerProvider,
      Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
      Provider<ActivitySignalRelay> backManagerProvider,
      Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider,
      Provider<app.inject.providers.PluginComponent.Builder> contactComponentBuilderProvider,
      Provider<app.cards.notauth2.NotAuthenticatedCardsComponent.NotAuthenticatedCardsComponentBuilder> cardsComponentBuilderProvider,
      Provider<Plugin> restorePushServicePluginProvider,
      Provider<Plugin> ibankJumpPluginProvider,
      Provider<app.di.BiometricLoginComponent.BiometricLoginComponentFactory> biometricLoginMethodProvider) {
    this.featureRepositoryProvider = featureRepositoryProvider;
    this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
    this.preferredLoginMethodProvider = preferredLoginMethodProvider;
    this.viewManagerProvider = viewManagerProvider;
    this.flowExecutionSourceProvider = flowExecutionSourceProvider;
    this.backManagerProvider = backManagerProvider;
    this.contactComponentBuilderProvider = contactComponentBuilderProvider;
    this.loginCredentialsRepositoryProvider = loginCredentialsRepositoryProvider;
    this.cardsComponentBuilderProvider = cardsComponentBuilderProvider;
    this.restorePushServicePluginProvider = restorePushServicePluginProvider;
    this.ibankJumpPluginProvider = ibankJumpPluginProvider;
    this.biometricLoginMethodProvider = biometricLoginMethodProvider;
  }

  /** The logged-out features: each navigation item with the builder of its node. */
  private Map<NavigationItemDetails, Function0<Router>> navigationFeatures() {
    Map<NavigationItemDetails, Function0<Router>> features = new LinkedHashMap<>();
    ModuleNodeFactory overview = new ModuleNodeFactory();
    features.put(overview.getPluginInfo(), overview.createNodeBuilder(new NotAuthOverviewComponent(
        new ModulesComponentImpl.Builder(new ModulesComponentImpl.Parent(
            flowExecutionSourceProvider, viewManagerProvider)))));
    RouterFactory services = new RouterFactory();
    features.put(services.getConfig(), services.createRouterSupplier(app.notauth.ServiceFactory.newInstance(
        new NotAuthServicesComponentImpl.Builder(new ModulesComponentImpl.Parent(
            flowExecutionSourceProvider, viewManagerProvider)))));
    // The transfer item: the not-logged-in transfer screen (notauthcomponent), whose login button
    // starts the transfer flow (a login, then the customer's transfer item).
    feature.notauthtransfer.NotAuthComponentProvider transfer = new feature.notauthtransfer.NotAuthComponentProvider(
        new notauthcomponent.NotAuthTransferComponentImpl.Builder(flowExecutionSourceProvider, viewManagerProvider));
    features.put(app.transfer2.TransferFeature.INSTANCE, transfer::getRouter);
    // The cards item: the not-logged-in cards (app.cards.notauth2): the cards stored on this device,
    // or, with none, the empty cards screen, whose login button starts the cards list flow.
    app.cards.notauth2.NotAuthenticatedCardsModule cards = new app.cards.notauth2.NotAuthenticatedCardsModule();
    features.put(app.cards.notauth2.CardsServiceFactory.provideService(cards),
        app.cards.notauth2.StateStreamProviderFactory.provideStateStream(cards,
            new fc.EmptyStateBuilder(cardsComponentBuilderProvider.get())));
    // The contact item: the contact screen (app.inject.providers.PluginComponent) through its
    // module's navigation item and router factory.
    app.inject.providers.RouterModule contact = new app.inject.providers.RouterModule();
    features.put(app.inject.providers.ComponentFactory.provideValue(contact),
        app.inject.providers.LazyFactory.provideValue(contact,
            app.wiring.session.ScopeFactory.newInstance(contactComponentBuilderProvider.get())));
    return features;
  }

  /** The logged-out navigation node over the logged-out features. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Router navigationRouter() {
    Map<NavigationItemDetails, Function0<Router>> features = navigationFeatures();
    List<NavigationItemDetails> items = new ArrayList<>(features.keySet());
    Collections.sort(items, new NavigationItemComparator());
    List<NavigationNodeRequest> requests = new ArrayList<>();
    for (NavigationItemDetails item : items) {
      requests.add(new NavigationNodeRequest(item.getKey(), features.get(item)));
    }
    NavigationInteractorImpl interactor = NavigationInteractorFactory.newInstance(
        new NavigationRepository(), requests);
    javax.inject.Provider<Set<ViewListener>> navigationViews = () -> Collections.<ViewListener>singleton(
        PageSourceFactory.newInstance(featureRepositoryProvider.get(),
            backManagerProvider.get().getRestartRequests()));
    ViewDetails navigationDetails = ViewDetails.Companion.PrioritizedViewDetails(
        R.layout.view_navigation, Priority.NORMAL, Collections.<Class<?>, PresenterFactory>
            singletonMap(NavigationView.class, ListBoundFactory.newInstance(items, interactor)),
        navigationViews);
    return ServiceFactory.newInstance(backManagerProvider.get(), "navigation_not_authenticated",
        interactor, navigationDetails, viewManagerProvider.get());
  }

  /** The navigation items' plugin: the logged-out navigation, attached when the screen activates. */
  private Plugin navigationPlugin() {
    return new Plugin() {
      @Override
      public KClass<?> getRouterClass() {
        return Reflection.getOrCreateKotlinClass(NavigationFlowView.class);
      }

      @Override
      public Function1<PluginHost, Router> createRouterBuilder() {
        return host -> navigationRouter();
      }

      @Override
      public boolean isHidden() {
        return false;
      }
    };
  }

  /**
   * The recurring login's plugin: the login of the customer stored on this device with the
   * preferred login method (RecurringLoginNodeBuilder over RecurringNavigationComponentImpl), attached
   * when the screen activates and closed by the screen when no method is preferred. Its
   * alternative login opens the login screen (the logged-in navigation's flow, which waits for a
   * login).
   */
  private Plugin recurringLoginPlugin() {
    return new Plugin() {
      @Override
      public KClass<?> getRouterClass() {
        return Reflection.getOrCreateKotlinClass(RecurringLoginRouter.class);
      }

      @Override
      public Function1<PluginHost, Router> createRouterBuilder() {
        return host -> ParserFactory.newInstance(new RecurringNavigationComponentImpl.Factory(
            new RecurringNavigationComponentImpl.Parent(flowExecutionSourceProvider,
                viewManagerProvider, loginCredentialsRepositoryProvider,
                preferredLoginMethodProvider, biometricLoginMethodProvider.get(),
                new app.lorsalin.login.PinCalculatorLoginMethodComponentImpl.Factory(flowExecutionSourceProvider,
                    viewManagerProvider, loginCredentialsRepositoryProvider))))
            .setLoggedInCustomerName(customerProfileRepositoryProvider.get().getCustomerName())
            .setRouteToAlternativeLogin(target -> {
              flowExecutionSourceProvider.get().execute(new AuthenticatedNavigationFlowInput());
              return Unit.INSTANCE;
            })
            .getRouter();
      }

      @Override
      public boolean isHidden() {
        return false;
      }
    };
  }

  @Override
  public Router getRouter() {
    // The navigation's plug-in and the internet bank jump node (its pages without a customer).
    PluginRegistry pluginRegistry = CombinedPluginsFactory.combine(
        new java.util.LinkedHashSet<>(java.util.Arrays.asList(navigationPlugin(), ibankJumpPluginProvider.get())),
        new java.util.LinkedHashSet<>(java.util.Arrays.asList(recurringLoginPlugin(),
            restorePushServicePluginProvider.get())));
    javax.inject.Provider<Set<ViewListener>> viewsProvider = Collections::emptySet;
    ViewDetails viewDetails = ViewDetails.Companion.PrioritizedViewDetails(
        LoggedOutLayoutRes.loggedOutLayout, Priority.NORMAL,
        Collections.<Class<?>, PresenterFactory>emptyMap(), viewsProvider);
    NotAuthenticatedInteractorImpl interactor = NotAuthenticatedInteractorFactory.newInstance(
        featureRepositoryProvider.get(), customerProfileRepositoryProvider.get(),
        preferredLoginMethodProvider.get(), pluginRegistry);
    return new NotAuthenticatedRouter(interactor, viewDetails, viewManagerProvider.get());
  }
}
