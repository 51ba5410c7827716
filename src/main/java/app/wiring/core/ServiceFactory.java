package app.wiring.core;

import a40.d_2;

import f50.a_2;

import app.login.domain.LoginView;

/**
 * Builds a new BiometricLoginPresenter on every get(). Nothing is cached here, so any sharing has
 * to come from whoever holds this factory.
 */
public final class ServiceFactory implements d_2<BiometricLoginPresenter> {
  public final a_2<LoginView> provider;

  public ServiceFactory(a_2<LoginView> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(a_2<LoginView> provider) {
    return new ServiceFactory(provider);
  }

  public static BiometricLoginPresenter newInstance(LoginView view) {
    return new BiometricLoginPresenter(view);
  }

  @Override
  public BiometricLoginPresenter get() {
    return newInstance(provider.get());
  }
}
