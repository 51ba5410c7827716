/*
 * Supplies BiometricLoginPresenter objects for Dagger, each built around a LoginView fetched from
 * a single provider.
 */
package app.wiring.core;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.login.domain.LoginView;

public final class ServiceFactory implements Factory<BiometricLoginPresenter> {
  public final Provider<LoginView> provider;

  public ServiceFactory(Provider<LoginView> provider) {
    this.provider = provider;
  }

  public static ServiceFactory create(Provider<LoginView> provider) {
    return new ServiceFactory(provider);
  }

  public static BiometricLoginPresenter newInstance(LoginView view) {
    return new BiometricLoginPresenter(view);
  }

  @Override
  public BiometricLoginPresenter get() {
    // A new presenter is built on each call, and the provider is asked for a view each time.
    return newInstance(provider.get());
  }
}
