/*
 * Assembles the polling login router from three outer providers. The constructor only stores them,
 * and all object creation happens inside the inner component's memoized providers. The router
 * depends on the interactor, the view details and the authentication stream. The view details
 * depend on the interactor, and the interactor depends on the credential stream provider and the
 * authentication stream. Nothing is created until build asks the new component for its router.
 */
package pollingloginmethod;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.authentication.LoginStateHolder;
import app.cards.presenter.PollingLoginMethodInteractorImplFactory;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.di.providers.GatewayFactory;
import app.di.providers.LoginPresenterFactory;
import app.di.providers.PollingLoginEvents;
import app.di.providers.PollingLoginRouter;
import app.di.providers.ServiceFactory;
import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.ModelFactory;
import app.flow2.FlowExecutionSource;
import app.login.domain.LoginCredentialsRepository;
import app.root.RootInteractor;
import app.router.StreamProvider;
import com.belleto.mobile.business.authentication.recurring.polling.PollingLoginMethodInteractorImpl;
import dagger.internal.DoubleCheck;
import functional.util.Optional;
import io.reactivex.Single;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import login.polling.PollingLoginComponent;
import login.polling.PollingLoginModule;

/**
 * The polling login method's component ({@link PollingLoginComponent}: the recurring login's
 * Smart-ID and Mobile-ID method), written by hand in the form that Dagger generates; each build()
 * makes a new component and gives its router: a {@link PollingLoginRouter} over the polling login
 * layout (PollingLoginModule), driven by PollingLoginMethodInteractorImpl with the last used
 * credentials (LastUsedCredentialsProvider) and shown by PollingLoginView with its presenter. The
 * router and the interactor share one authentication stream (LoginStateHolder) per component.
 */
public final class DaggerPollingRouterBuilder {
  private final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

  private final Provider<ViewManager> viewManagerProvider;

  private final Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider;

  public DaggerPollingRouterBuilder(
      Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
      Provider<ViewManager> viewManagerProvider,
      Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider) {
    this.flowExecutionSourceProvider = flowExecutionSourceProvider;
    this.viewManagerProvider = viewManagerProvider;
    this.loginCredentialsRepositoryProvider = loginCredentialsRepositoryProvider;
  }

  public Router build() {
    // Memoized providers live in each new component, so two builds give two independent
    // interactors, view details and authentication streams.
    return new PollingLoginComponentImpl().getState();
  }

  /**
   * A non-static inner class, so its providers can read the outer builder's three providers
   * directly.
   */
  private final class PollingLoginComponentImpl implements PollingLoginComponent {
    private final Provider<PollingLoginRouter> routerProvider;

    private PollingLoginComponentImpl() {
      // Memoized, so the router and the interactor receive the same LoginStateHolder instance; a
      // plain provider would give each its own.
      Provider<LoginStateHolder> authenticationStreamProvider =
          DoubleCheck.provider(LoginStateHolder::new);
      // Not memoized: each get returns a new StreamProvider. Each invoke of that StreamProvider
      // builds a new model over a fresh get of the repository provider and calls execute again.
      Provider<StreamProvider<Single<Optional<AuthenticationCredentials>>>> lastUsedCredentialsProvider =
          () -> new StreamProvider<Single<Optional<AuthenticationCredentials>>>() {
            @Override
            public Single<Optional<AuthenticationCredentials>> invoke() {
              return ModelFactory.newInstance(loginCredentialsRepositoryProvider.get()).execute();
            }
          };
      Provider<PollingLoginMethodInteractorImpl> interactorProvider = DoubleCheck.provider(
          () -> PollingLoginMethodInteractorImplFactory.newInstance(
              lastUsedCredentialsProvider.get(), authenticationStreamProvider.get()));
      // Not memoized: each request for the view set makes a new view object over a fresh get of
      // the credentials repository provider.
      javax.inject.Provider<Set<ViewListener>> viewsProvider = () -> Collections.<ViewListener>singleton(
          LoginPresenterFactory.newInstance(PollingLoginModule.provideLoginAuthentication(
              loginCredentialsRepositoryProvider.get())));
      // Memoized, and it builds the interactor on first use, so the presenter map and the router
      // end up over the same interactor.
      Provider<ViewDetails> viewDetailsProvider = DoubleCheck.provider(() -> {
        Map<Class<?>, PresenterFactory> presenters = Collections.<Class<?>, PresenterFactory>
            singletonMap(PollingLoginEvents.class, GatewayFactory.newInstance(interactorProvider.get()));
        return PollingLoginModule.providePollingLoginView(presenters, viewsProvider);
      });
      // The first get of this provider is what creates the authentication stream, the interactor
      // and the view details, in the order the router factory's arguments ask for them.
      this.routerProvider = DoubleCheck.provider(() -> ServiceFactory.newInstance(
          flowExecutionSourceProvider.get(), authenticationStreamProvider.get(),
          interactorProvider.get(), viewDetailsProvider.get(), viewManagerProvider.get()));
    }

    @Override
    public PollingLoginRouter getState() {
      return routerProvider.get();
    }
  }
}
