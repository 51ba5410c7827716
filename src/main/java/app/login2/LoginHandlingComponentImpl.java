package app.login2;

import app.architect.Router;
import app.authentication.login.BlockingInterceptorFactory;
import app.authentication3.ReasonSourceFactory;
import app.common.ViewManager;
import app.di.login.LoginScreen;
import app.factories.authentication.AuthAction;
import app.factories.core3.CustomerProfileRepository;
import app.factory.network.RetrofitComponent;
import app.login.handling.LoginHandlingInteractorFactory;
import app.login.handling.WalletPaymentView;
import app.wiring.core2.TaskFactory;
import authentication.AuthenticationFeature;
import com.belleto.mobile.business.authentication.login.handling.LoginHandlingInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import functional.util.Optional;
import javax.inject.Provider;

/**
 * The implementation of {@link LoginHandlingComponent}, written by hand in the form that Dagger
 * generates for a subcomponent: its router is the {@link LoginRouter} over one
 * {@link LoginHandlingInteractorImpl}, which is the listener of the login, authentication and
 * biometric login nodes that the router builds (through the node builders of the login screen,
 * the authentication and the biometric login components, which the parent hands in).
 */
public final class LoginHandlingComponentImpl implements LoginHandlingComponent {
  private final Provider<LoginRouter> routerProvider;

  private LoginHandlingComponentImpl(Parent parent, WalletPaymentView listener,
      Optional<AuthAction> viewState) {
    final Provider<LoginHandlingInteractorImpl> interactorProvider = DoubleCheck.provider(
        LoginHandlingInteractorFactory.create(parent.customerProfileRepository::get,
            InstanceFactory.create(listener), InstanceFactory.create(viewState)));
    this.routerProvider = DoubleCheck.provider(() -> {
      LoginHandlingInteractorImpl interactor = interactorProvider.get();
      return new LoginRouter(
          BlockingInterceptorFactory.newInstance(parent.loginScreenBuilder.get()),
          ReasonSourceFactory.of(parent.authenticationBuilder.get()),
          TaskFactory.newInstance(parent.biometricLoginBuilder.get()),
          interactor,
          interactor,
          interactor,
          parent.viewManager.get());
    });
  }

  @Override
  public Router getRouter() {
    return routerProvider.get();
  }

  /** What the login handling component takes from its parent. */
  public static final class Parent {
    final Provider<LoginScreen.Builder> loginScreenBuilder;

    final Provider<RetrofitComponent.Builder> authenticationBuilder;

    final Provider<AuthenticationFeature.Builder> biometricLoginBuilder;

    final Provider<CustomerProfileRepository> customerProfileRepository;

    final Provider<ViewManager> viewManager;

    public Parent(Provider<LoginScreen.Builder> loginScreenBuilder,
        Provider<RetrofitComponent.Builder> authenticationBuilder,
        Provider<AuthenticationFeature.Builder> biometricLoginBuilder,
        Provider<CustomerProfileRepository> customerProfileRepository,
        Provider<ViewManager> viewManager) {
      this.loginScreenBuilder = loginScreenBuilder;
      this.authenticationBuilder = authenticationBuilder;
      this.biometricLoginBuilder = biometricLoginBuilder;
      this.customerProfileRepository = customerProfileRepository;
      this.viewManager = viewManager;
    }
  }

  /** The builder that LoginHandlingNodeFactory fills; each build makes a new component. */
  public static final class Builder implements LoginHandlingComponent.Builder {
    private final Parent parent;

    private WalletPaymentView listener;

    private Optional<AuthAction> viewState;

    public Builder(Parent parent) {
      this.parent = parent;
    }

    @Override
    public Builder setListener(WalletPaymentView listener) {
      this.listener = Preconditions.checkNotNull(listener);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Builder setViewState(Optional<? extends AuthAction> viewState) {
      this.viewState = (Optional<AuthAction>) Preconditions.checkNotNull(viewState);
      return this;
    }

    @Override
    public LoginHandlingComponent build() {
      Preconditions.checkBuilderRequirement(listener, WalletPaymentView.class);
      Preconditions.checkBuilderRequirement(viewState, Optional.class);
      return new LoginHandlingComponentImpl(parent, listener, viewState);
    }
  }
}
