package app.authentication2;

import a40.d_2;

import com.belleto.mobile.business.biometric.login.method.BiometricLoginMethodInteractorImpl;

import app.biometric4.BiometricRepository;

import app.biometric7.LoginInteractor;

import f50.a_2;

import functional.util.Optional;

/**
 * Builds a new BiometricLoginMethodInteractorImpl on every get() from its three providers.
 */
public final class BiometricLoginMethodInteractorFactory implements d_2<BiometricLoginMethodInteractorImpl> {
  public final a_2<BiometricRepository> gatewayProvider;

  public final a_2<Optional<String>> storeProvider;

  public final a_2<LoginInteractor> handlerProvider;

  public BiometricLoginMethodInteractorFactory(a_2<BiometricRepository> gateway,
      a_2<Optional<String>> store, a_2<LoginInteractor> handler) {
    this.gatewayProvider = gateway;
    this.storeProvider = store;
    this.handlerProvider = handler;
  }

  public static BiometricLoginMethodInteractorFactory create(a_2<BiometricRepository> gateway,
      a_2<Optional<String>> store, a_2<LoginInteractor> handler) {
    return
        new BiometricLoginMethodInteractorFactory(gateway, store, handler);
  }

  public static BiometricLoginMethodInteractorImpl newInstance(BiometricRepository gateway,
      Optional<String> store, LoginInteractor handler) {
    return new BiometricLoginMethodInteractorImpl(gateway, store, handler);
  }

  @Override
  public BiometricLoginMethodInteractorImpl get() {
    // The Optional<String> is passed through as is, so an empty value reaches the interactor
    // unchanged and is not filtered here.
    return newInstance(gatewayProvider.get(), storeProvider.get(), handlerProvider.get());
  }
}
