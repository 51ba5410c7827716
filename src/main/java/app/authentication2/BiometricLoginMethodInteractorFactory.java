/*
 * Supplies BiometricLoginMethodInteractorImpl instances to Dagger. get() asks the repository,
 * optional-string and login providers in that order and passes their values straight to the
 * constructor through newInstance, so each call returns a fresh interactor built from whatever the
 * providers give then.
 */
package app.authentication2;

import dagger.internal.Factory;

import com.belleto.mobile.business.biometric.login.method.BiometricLoginMethodInteractorImpl;

import app.biometric4.BiometricRepository;

import app.biometric7.LoginInteractor;

import javax.inject.Provider;

import functional.util.Optional;

public final class BiometricLoginMethodInteractorFactory implements Factory<BiometricLoginMethodInteractorImpl> {
  public final Provider<BiometricRepository> gatewayProvider;

  /**
   * The value is wrapped in an Optional<String> from functional.util and passed through unchanged.
   * This factory never unwraps or inspects it, so an empty Optional reaches the interactor as it
   * is.
   */
  public final Provider<Optional<String>> storeProvider;

  public final Provider<LoginInteractor> handlerProvider;

  public BiometricLoginMethodInteractorFactory(Provider<BiometricRepository> gateway,
      Provider<Optional<String>> store, Provider<LoginInteractor> handler) {
    this.gatewayProvider = gateway;
    this.storeProvider = store;
    this.handlerProvider = handler;
  }

  public static BiometricLoginMethodInteractorFactory create(Provider<BiometricRepository> gateway,
      Provider<Optional<String>> store, Provider<LoginInteractor> handler) {
    return
        new BiometricLoginMethodInteractorFactory(gateway, store, handler);
  }

  public static BiometricLoginMethodInteractorImpl newInstance(BiometricRepository gateway,
      Optional<String> store, LoginInteractor handler) {
    return new BiometricLoginMethodInteractorImpl(gateway, store, handler);
  }

  @Override
  public BiometricLoginMethodInteractorImpl get() {
    return newInstance(gatewayProvider.get(), storeProvider.get(), handlerProvider.get());
  }
}
