/*
 * Wires the LorsaLin login-method interactor into Dagger; the constructor and create only store
 * the two Providers, and newInstance is the single place that calls the interactor's constructor,
 * used by get() and by any direct caller.
 */
package app.wiring.authentication;

import dagger.internal.Factory;

import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.AuthenticationViewModel;
import app.router.StreamProvider;

import b40.w_2;

import com.belleto.mobile.business.authentication.recurring.lorsalin.LorsaLinLoginMethodInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

/**
 * Builds a LorsaLinLoginMethodInteractorImpl from a stream of optional authentication
 * credentials and an AuthenticationViewModel. Every get() produces a new interactor.
 */
public final class LorsaLinLoginMethodInteractorFactory implements Factory<LorsaLinLoginMethodInteractorImpl> {
  /**
   * Yields the stream provider of Optional credentials that newInstance passes as its first
   * argument, named authenticationState there.
   */
  public final Provider<StreamProvider<w_2<Optional<AuthenticationCredentials>>>> stateProvider;

  /**
   * Yields the AuthenticationViewModel passed second, as authenticationData.
   */
  public final Provider<AuthenticationViewModel> dataProvider;

  public LorsaLinLoginMethodInteractorFactory(
      Provider<StreamProvider<w_2<Optional<AuthenticationCredentials>>>> stateProvider,
      Provider<AuthenticationViewModel> dataProvider) {
    this.stateProvider = stateProvider;
    this.dataProvider = dataProvider;
  }

  public static LorsaLinLoginMethodInteractorFactory create(
      Provider<StreamProvider<w_2<Optional<AuthenticationCredentials>>>> stateProvider,
      Provider<AuthenticationViewModel> dataProvider) {
    return new LorsaLinLoginMethodInteractorFactory(stateProvider, dataProvider);
  }

  public static LorsaLinLoginMethodInteractorImpl newInstance(
      StreamProvider<w_2<Optional<AuthenticationCredentials>>> authenticationState, AuthenticationViewModel authenticationData) {
    return new LorsaLinLoginMethodInteractorImpl(authenticationState, authenticationData);
  }

  @Override
  public LorsaLinLoginMethodInteractorImpl get() {
    // Stream provider first, view model second; if either Provider throws, no interactor is built.
    return newInstance(stateProvider.get(), dataProvider.get());
  }
}
