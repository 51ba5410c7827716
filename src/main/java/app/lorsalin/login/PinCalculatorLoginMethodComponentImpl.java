package app.lorsalin.login;

import app.architect.PresenterFactory;
import app.architect.Router;
import app.authentication.LoginStateHolder;
import app.common.ViewDetails;
import app.common.ViewListener;
import app.common.ViewManager;
import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.ModelFactory;
import app.flow2.FlowExecutionSource;
import app.login.domain.LoginCredentialsRepository;
import app.root.RootInteractor;
import app.router.StreamProvider;
import app.wiring.authentication.LorsaLinLoginMethodInteractorFactory;
import authentication.lorsalin.ComposedProvider;
import authentication.lorsalin.InstanceProvider;
import authentication.lorsalin.KeyProvider;
import authentication.lorsalin.PinCalculatorLoginMethodView;
import b40.w_2;
import com.belleto.mobile.business.authentication.recurring.lorsalin.LorsaLinLoginMethodInteractorImpl;
import functional.util.Optional;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;
import lv.belleto.mobile.R;

/**
 * The PIN calculator login method's component ({@link PinCalculatorLoginMethodComponent}: the
 * recurring login's method for a customer who last logged in with the PIN calculator), written by
 * hand in the form that Dagger generates; each create() makes a new component, whose router is a
 * PinCalculatorLoginRouter over the PIN calculator keypad, driven by LorsaLinLoginMethodInteractorImpl
 * with the saved credentials (LastUsedCredentialsProvider) and shown by PinCalculatorLoginFragment with
 * its presenter. The router and the interactor share one authentication stream.
 */
public final class PinCalculatorLoginMethodComponentImpl implements PinCalculatorLoginMethodComponent {
  private final Provider<Router> routerProvider;

  private PinCalculatorLoginMethodComponentImpl(Factory factory) {
    LoginStateHolder authenticationStream = new LoginStateHolder();
    StreamProvider<w_2<Optional<AuthenticationCredentials>>> lastUsedCredentials =
        new StreamProvider<w_2<Optional<AuthenticationCredentials>>>() {
          @Override
          public w_2<Optional<AuthenticationCredentials>> invoke() {
            return ModelFactory.newInstance(factory.loginCredentialsRepositoryProvider.get()).execute();
          }
        };
    LorsaLinLoginMethodInteractorImpl interactor =
        LorsaLinLoginMethodInteractorFactory.newInstance(lastUsedCredentials, authenticationStream);
    javax.inject.Provider<Set<ViewListener>> views =
        () -> Collections.<ViewListener>singleton(InstanceProvider.newInstance());
    ViewDetails viewDetails = ViewDetails.Companion.ViewDetailsBuilder2(R.layout.view_lorsalin_login_method,
        Collections.<Class<?>, PresenterFactory>singletonMap(PinCalculatorLoginMethodView.class,
            KeyProvider.newInstance(interactor)), views);
    Router router = ComposedProvider.newInstance(factory.flowExecutionSourceProvider.get(),
        authenticationStream, interactor, viewDetails, factory.viewManagerProvider.get());
    this.routerProvider = () -> router;
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /** What the component takes from the app component. */
  public static final class Factory implements PinCalculatorLoginMethodComponent.Factory {
    final Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider;

    final Provider<ViewManager> viewManagerProvider;

    final Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider;

    public Factory(Provider<FlowExecutionSource<RootInteractor>> flowExecutionSourceProvider,
        Provider<ViewManager> viewManagerProvider,
        Provider<LoginCredentialsRepository> loginCredentialsRepositoryProvider) {
      this.flowExecutionSourceProvider = flowExecutionSourceProvider;
      this.viewManagerProvider = viewManagerProvider;
      this.loginCredentialsRepositoryProvider = loginCredentialsRepositoryProvider;
    }

    @Override
    public PinCalculatorLoginMethodComponent create() {
      return new PinCalculatorLoginMethodComponentImpl(this);
    }
  }
}
