package app.plugin.di;

import app.architect.Router;
import app.authenticated.CustomerNavigationRouter;
import app.authenticated2.AuthenticatedInteractorFactory;
import app.common.ViewManager;
import app.di.api.NodeModule;
import app.di.services.ServiceComponent;
import app.factories.core3.CustomerProfileRepository;
import app.navigation.auth.AuthenticatedNavigationNodeBuilder;
import app.navigation.auth.EventProviderFactory;
import app.plugins.PluginComponent;
import app.router.ResultMapper;
import app.settings.di.SettingsComponent;
import app.wiring.media.CustomerNodeBuilder;
import app.wiring.media.ViewModelFactory;
import b40.b_2;
import com.belleto.mobile.business.authentication.authenticated.AuthenticatedInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import prilaren.PluginRegistry;
import torrofen.TorroFenNodeBuilder;

/**
 * The component of a logged-in session ({@link AuthenticatedComponent}), written by hand in the
 * form that Dagger generates for a subcomponent. The session component's build callback builds it
 * through {@link app.authenticated.AuthenticatedNode} once the session exists; its state is the
 * customer's navigation ({@link CustomerNavigationRouter}, driven by AuthenticatedInteractorImpl),
 * which builds the selected customer's node, its navigation and its background node through the
 * component builders that the parent component hands in.
 */
public final class AuthenticatedComponentImpl implements AuthenticatedComponent {
  private final f50.a_2<AuthenticatedInteractorImpl> authenticatedInteractorImplProvider;

  private final f50.a_2<CustomerNavigationRouter> customerNavigationRouterProvider;

  private final f50.a_2<ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider;

  private AuthenticatedComponentImpl(Builder builder) {
    this.authenticatedInteractorImplProvider = unscoped(AuthenticatedInteractorFactory.create(
        builder.customerProfileRepositoryProvider, builder.pluginRegistryProvider));
    f50.a_2<CustomerNodeBuilder> customerNodeBuilderProvider =
        unscoped(ViewModelFactory.create(builder.customerComponentBuilderProvider));
    f50.a_2<AuthenticatedNavigationNodeBuilder> navigationNodeBuilderProvider =
        unscoped(EventProviderFactory.create(builder.navigationComponentBuilderProvider));
    f50.a_2<PluginComponent.Builder> backgroundComponentBuilderProvider =
        builder.backgroundComponentBuilderProvider;
    f50.a_2<ViewManager> viewManagerProvider = builder.viewManagerProvider;
    this.customerNavigationRouterProvider = scoped(() -> new CustomerNavigationRouter(
        customerNodeBuilderProvider.get(),
        navigationNodeBuilderProvider.get(),
        new TorroFenNodeBuilder(backgroundComponentBuilderProvider.get()),
        authenticatedInteractorImplProvider.get(),
        viewManagerProvider.get()));
    this.executePreparedPaymentProvider = builder.executePreparedPaymentProvider;
  }

  private static <T> f50.a_2<T> unscoped(javax.inject.Provider<? extends T> delegate) {
    return delegate::get;
  }

  private static <T> f50.a_2<T> scoped(javax.inject.Provider<? extends T> delegate) {
    javax.inject.Provider<? extends T> doubleCheck = DoubleCheck.provider(delegate);
    return doubleCheck::get;
  }

  @Override
  public Router getRouter() {
    return customerNavigationRouterProvider.get();
  }

  /**
   * The execution of a stored payment by its execution uuid, which the background payment work
   * (PaymentExecutionWorker) reaches through the application while the session lasts.
   */
  @Override
  public ResultMapper<String, b_2> cache() {
    return new ResultMapper<String, b_2>() {
      @Override
      public b_2 invoke(String paymentExecutionUuid) {
        return b_2.from(executePreparedPaymentProvider.get().invoke(paymentExecutionUuid));
      }
    };
  }

  /**
   * Takes, from the component that builds the session, what the customer's navigation needs:
   * the customer repository, the authenticated plugins, the view manager and the builders of the
   * customer's components.
   */
  public static final class Builder implements AuthenticatedComponent.Builder {
    private final f50.a_2<CustomerProfileRepository> customerProfileRepositoryProvider;

    private final f50.a_2<PluginRegistry> pluginRegistryProvider;

    private final f50.a_2<ViewManager> viewManagerProvider;

    private final f50.a_2<NodeModule.NodeModuleBuilder> customerComponentBuilderProvider;

    private final f50.a_2<SettingsComponent.Builder> navigationComponentBuilderProvider;

    private final f50.a_2<PluginComponent.Builder> backgroundComponentBuilderProvider;

    private final f50.a_2<ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider;

    private ServiceComponent sessionModule;

    public Builder(f50.a_2<CustomerProfileRepository> customerProfileRepositoryProvider,
        f50.a_2<PluginRegistry> pluginRegistryProvider,
        f50.a_2<ViewManager> viewManagerProvider,
        f50.a_2<NodeModule.NodeModuleBuilder> customerComponentBuilderProvider,
        f50.a_2<SettingsComponent.Builder> navigationComponentBuilderProvider,
        f50.a_2<PluginComponent.Builder> backgroundComponentBuilderProvider,
        f50.a_2<? extends ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider) {
      this.customerProfileRepositoryProvider = customerProfileRepositoryProvider;
      this.pluginRegistryProvider = pluginRegistryProvider;
      this.viewManagerProvider = viewManagerProvider;
      this.customerComponentBuilderProvider = customerComponentBuilderProvider;
      this.navigationComponentBuilderProvider = navigationComponentBuilderProvider;
      this.backgroundComponentBuilderProvider = backgroundComponentBuilderProvider;
      this.executePreparedPaymentProvider = executePreparedPaymentProvider::get;
    }

    @Override
    public Builder withSessionModule(ServiceComponent sessionModule) {
      this.sessionModule = Preconditions.checkNotNull(sessionModule);
      return this;
    }

    @Override
    public AuthenticatedComponent build() {
      Preconditions.checkBuilderRequirement(sessionModule, ServiceComponent.class);
      return new AuthenticatedComponentImpl(this);
    }
  }
}
