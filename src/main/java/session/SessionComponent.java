package session;

import app.architect.Router;
import app.common.ViewManager;
import app.device3.LifecycleSource;
import app.di.constants.NavigationLoadingScreen;
import app.di.services.ServiceComponent;
import app.factories.authentication.AuthAction;
import app.factories.refresh.RefreshRequest;
import app.factories.refresh.SessionCallback;
import app.factories.refresh.SessionRefreshInteractorFactory;
import app.login2.LoginHandlingComponent;
import app.login2.LoginHandlingNodeFactory;
import app.router.ResultMapper;
import app.router.StreamProvider;
import b40.b_2;
import b40.w_2;
import com.belleto.mobile.business.authentication.session.SessionInteractorImpl;
import com.belleto.mobile.business.authentication.session.refresh.SessionRefreshInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import factories.alpha.ConfigFactory;
import factories.alpha.RequestFactory;
import factory.session.SessionListenerRegistry;
import factory.session.SessionRepository;
import factory.session.SessionState;
import functional.util.Optional;
import kotlin.jvm.functions.Function1;
import sessionrefresh.SessionRefreshScreenComponent;
import wallet.setup.WalletSetupComponentProvider;

/**
 * The implementation of {@link app.di.services.SessionComponent}, written by hand in the form that
 * Dagger generates for a subcomponent. The parent (the app component) hands in, as providers, the
 * bindings that the session's nodes take from it; the builder gives the node-building callback, the
 * session listener and the shared authentication action. The session interactor
 * ({@link SessionInteractorImpl}) is scoped to one component: it is the node's interactor, the
 * session refresh's listener and the login handling's listener. The session refresh screen is a
 * subcomponent of this one, built through {@link SessionComponentBuilder}.
 */
public final class SessionComponent implements app.di.services.SessionComponent {
  private final Parent parent;

  private final Function1<ServiceComponent, Router> buildCallback;

  private final SessionListenerRegistry listener;

  private final Optional<AuthAction> sharing;

  private final ServiceComponent sessionModule;

  private final Provider<SessionInteractorImpl> sessionInteractorProvider;

  private SessionComponent(Parent parent, Function1<ServiceComponent, Router> buildCallback,
      SessionListenerRegistry listener, Optional<AuthAction> sharing) {
    this.parent = parent;
    this.buildCallback = buildCallback;
    this.listener = listener;
    this.sharing = sharing;
    // The session's module: the signed-in network, the session's ending, its refresh, the login
    // method that acquired it and its access token, for the components built inside the session.
    SessionRepository sessionRepository = parent.sessionRepository.get();
    this.sessionModule = new ServiceComponent(parent.backendRetrofit.get(),
        new StreamProvider<io.reactivex.Completable>() {
          @Override
          public io.reactivex.Completable invoke() {
            return parent.invalidateSession.get().invoke();
          }
        },
        new ResultMapper<RefreshRequest, io.reactivex.Single<SessionState>>() {
          @Override
          public io.reactivex.Single<SessionState> invoke(RefreshRequest input) {
            return parent.refreshSession.get().invoke(input);
          }
        },
        new StreamProvider<io.reactivex.Single<com.belleto.mobile.business.authentication.login.LoginMethod>>() {
          @Override
          public io.reactivex.Single<com.belleto.mobile.business.authentication.login.LoginMethod> invoke() {
            return sessionRepository.observeLoginMethod();
          }
        },
        new StreamProvider<io.reactivex.Observable<Optional<String>>>() {
          @Override
          public io.reactivex.Observable<Optional<String>> invoke() {
            return sessionRepository.observeAccessToken();
          }
        });
    this.sessionInteractorProvider = DoubleCheck.provider(
        (Provider<SessionInteractorImpl>) () -> new SessionInteractorImpl(
            parent.sessionRepository.get(), parent.lifecycleSource.get(),
            parent.invalidateSession.get(), listener))::get;
  }

  @Override
  public Router getRouter() {
    SessionInteractorImpl interactor = sessionInteractorProvider.get();
    return new SessionNode(
        new LoginHandlingNodeFactory(parent.loginHandlingBuilder.get()),
        ConfigFactory.newInstance(new SessionComponentBuilder()),
        sessionModule,
        buildCallback,
        interactor,
        interactor,
        sharing,
        interactor,
        parent.viewManager.get());
  }

  /** What the session component takes from the app component. */
  public static final class Parent {
    final Provider<LoginHandlingComponent.Builder> loginHandlingBuilder;

    final Provider<NavigationLoadingScreen.Builder> navigationLoadingBuilder;

    final Provider<ResultMapper<RefreshRequest, w_2<SessionState>>> refreshSession;

    final Provider<SessionRepository> sessionRepository;

    final Provider<LifecycleSource> lifecycleSource;

    final Provider<StreamProvider<b_2>> invalidateSession;

    final Provider<ViewManager> viewManager;

    final Provider<retrofit2.Retrofit> backendRetrofit;

    public Parent(Provider<LoginHandlingComponent.Builder> loginHandlingBuilder,
        Provider<NavigationLoadingScreen.Builder> navigationLoadingBuilder,
        Provider<ResultMapper<RefreshRequest, w_2<SessionState>>> refreshSession,
        Provider<SessionRepository> sessionRepository, Provider<LifecycleSource> lifecycleSource,
        Provider<StreamProvider<b_2>> invalidateSession, Provider<ViewManager> viewManager,
        Provider<retrofit2.Retrofit> backendRetrofit) {
      this.loginHandlingBuilder = loginHandlingBuilder;
      this.navigationLoadingBuilder = navigationLoadingBuilder;
      this.refreshSession = refreshSession;
      this.sessionRepository = sessionRepository;
      this.lifecycleSource = lifecycleSource;
      this.invalidateSession = invalidateSession;
      this.viewManager = viewManager;
      this.backendRetrofit = backendRetrofit;
    }
  }

  /** The builder that session.SessionNodeBuilder fills; each build makes a new component. */
  public static final class Builder implements app.di.services.SessionComponent.Builder {
    private final Parent parent;

    private Function1<? super ServiceComponent, ? extends Router> buildCallback;

    private SessionListenerRegistry listener;

    private Optional<AuthAction> sharing;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder buildCallback(Function1<? super ServiceComponent, ? extends Router> buildCallback) {
      this.buildCallback = Preconditions.checkNotNull(buildCallback);
      return this;
    }

    @Override
    public Builder listener(SessionListenerRegistry listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public Builder sharing(Optional<? extends AuthAction> sharing) {
      this.sharing = (Optional<AuthAction>) Preconditions.checkNotNull(sharing);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public app.di.services.SessionComponent build() {
      Preconditions.checkBuilderRequirement(buildCallback, Function1.class);
      Preconditions.checkBuilderRequirement(listener, SessionListenerRegistry.class);
      Preconditions.checkBuilderRequirement(sharing, Optional.class);
      return new SessionComponent(parent, (Function1<ServiceComponent, Router>) buildCallback,
          listener, sharing);
    }
  }

  /**
   * The builder of the session refresh screen, a subcomponent of this one: its router is the
   * refresh node, whose interactor refreshes the session and tells the listener.
   */
  public final class SessionComponentBuilder implements SessionRefreshScreenComponent.Builder {
    private SessionCallback listener;

    @Override
    public SessionComponentBuilder listener(SessionCallback listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    public SessionRefreshScreenComponent build() {
      Preconditions.checkBuilderRequirement(listener, SessionCallback.class);
      SessionCallback callback = listener;
      return () -> {
        SessionRefreshInteractorImpl interactor = SessionRefreshInteractorFactory.newInstance(
            parent.refreshSession.get(), callback);
        return RequestFactory.newInstance(
            new WalletSetupComponentProvider(parent.navigationLoadingBuilder.get()), interactor,
            parent.viewManager.get());
      };
    }
  }
}
