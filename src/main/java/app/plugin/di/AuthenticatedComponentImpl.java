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
import torrofen.CustomerBackgroundNodeBuilder;

/**
 * The component of a logged-in session ({@link AuthenticatedComponent}), written by hand in the
 * form that Dagger generates for a subcomponent. The session component's build callback builds it
 * through {@link app.authenticated.AuthenticatedNode} once the session exists; its state is the
 * customer's navigation ({@link CustomerNavigationRouter}, driven by AuthenticatedInteractorImpl),
 * which builds the selected customer's node, its navigation and its background node through the
 * component builders that the parent component hands in.
 */
public final class AuthenticatedComponentImpl implements AuthenticatedComponent {
  private final javax.inject.Provider<AuthenticatedInteractorImpl> authenticatedInteractorImplProvider;

  private final javax.inject.Provider<CustomerNavigationRouter> customerNavigationRouterProvider;

  private final javax.inject.Provider<ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider;

  private AuthenticatedComponentImpl(Builder builder) {
    this.authenticatedInteractorImplProvider = unscoped(AuthenticatedInteractorFactory.create(
        builder.customerProfileRepositoryProvider, builder.pluginRegistryProvider));
    javax.inject.Provider<CustomerNodeBuilder> customerNodeBuilderProvider =
        unscoped(ViewModelFactory.create(builder.customerComponentBuilderProvider));
    javax.inject.Provider<AuthenticatedNavigationNodeBuilder> navigationNodeBuilderProvider =
        unscoped(EventProviderFactory.create(builder.navigationComponentBuilderProvider));
    javax.inject.Provider<PluginComponent.Builder> backgroundComponentBuilderProvider =
        builder.backgroundComponentBuilderProvider;
    javax.inject.Provider<ViewManager> viewManagerProvider = builder.viewManagerProvider;
    this.customerNavigationRouterProvider = scoped(() -> new CustomerNavigationRouter(
        customerNodeBuilderProvider.get(),
        navigationNodeBuilderProvider.get(),
        new CustomerBackgroundNodeBuilder(backgroundComponentBuilderProvider.get()),
        authenticatedInteractorImplProvider.get(),
        viewManagerProvider.get()));
    this.executePreparedPaymentProvider = builder.executePreparedPaymentProvider;
  }

  private static <T> javax.inject.Provider<T> unscoped(javax.inject.Provider<? extends T> delegate) {
    return delegate::get;
  }

  private static <T> javax.inject.Provider<T> scoped(javax.inject.Provider<? extends T> delegate) {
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
    private final javax.inject.Provider<CustomerProfileRepository> customerProfileRepositoryProvider;

    private final javax.inject.Provider<PluginRegistry> pluginRegistryProvider;

    private final javax.inject.Provider<ViewManager> viewManagerProvider;

    private final javax.inject.Provider<NodeModule.NodeModuleBuilder> customerComponentBuilderProvider;

    private final javax.inject.Provider<SettingsComponent.Builder> navigationComponentBuilderProvider;

    private final javax.inject.Provider<PluginComponent.Builder> backgroundComponentBuilderProvider;

    private final javax.inject.Provider<ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider;

    private ServiceComponent sessionModule;

    public Builder(javax.inject.Provider<CustomerProfileRepository> customerProfileRepositoryProvider,
        javax.inject.Provider<PluginRegistry> pluginRegistryProvider,
        javax.inject.Provider<ViewManager> viewManagerProvider,
        javax.inject.Provider<NodeModule.NodeModuleBuilder> customerComponentBuilderProvider,
        javax.inject.Provider<SettingsComponent.Builder> navigationComponentBuilderProvider,
        javax.inject.Provider<PluginComponent.Builder> backgroundComponentBuilderProvider,
        javax.inject.Provider<? extends ResultMapper<String, io.reactivex.Completable>> executePreparedPaymentProvider) {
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
