/*
 * Builds LoginHandlingInteractorImpl instances for Dagger from a CustomerProfileRepository, a
 * WalletPaymentView and an Optional<AuthAction>. Each get() reads all three providers and passes
 * the values through newInstance to the constructor. Every call therefore gives a new interactor
 * built from whatever the providers return at that moment.
 */
package app.login.handling;

import dagger.internal.Factory;

import com.belleto.mobile.business.authentication.login.handling.LoginHandlingInteractorImpl;

import app.factories.core3.CustomerProfileRepository;

import app.factories.authentication.AuthAction;

import functional.util.Optional;

import javax.inject.Provider;

public final class LoginHandlingInteractorFactory implements Factory<LoginHandlingInteractorImpl> {
  public final Provider<CustomerProfileRepository> loginService;

  public final Provider<WalletPaymentView> dependencyFactory;

  /**
   * This dependency is an Optional wrapper, so the interactor receives a value that may be empty
   * rather than an AuthAction itself.
   */
  public final Provider<Optional<AuthAction>> eventStream;

  public LoginHandlingInteractorFactory(Provider<CustomerProfileRepository> loginService,
      Provider<WalletPaymentView> dependencyFactory,
      Provider<Optional<AuthAction>> eventStream) {
    this.loginService = loginService;
    this.dependencyFactory = dependencyFactory;
    this.eventStream = eventStream;
  }

  public static LoginHandlingInteractorFactory create(Provider<CustomerProfileRepository> loginService,
      Provider<WalletPaymentView> dependencyFactory,
      Provider<Optional<AuthAction>> eventStream) {
    return new LoginHandlingInteractorFactory(loginService, dependencyFactory, eventStream);
  }

   public static LoginHandlingInteractorImpl newInstance(
      CustomerProfileRepository loginService, WalletPaymentView dependencyFactory,
      Optional<AuthAction> eventStream) {
    return new LoginHandlingInteractorImpl(loginService, dependencyFactory, eventStream);
  }

  @Override
  public LoginHandlingInteractorImpl get() {
    return newInstance(loginService.get(), dependencyFactory.get(), eventStream.get());
  }
}
