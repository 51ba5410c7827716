/*
 * Supplies PollingLoginView through a Dagger Factory. get() resolves a LoginMethod from the
 * provider on each call, and newInstance() passes it to a new view, so no view is reused.
 */
package app.di.providers;

import dagger.internal.Factory;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<PollingLoginView> {

  public final Provider<LoginMethod> provider;

  public LoginPresenterFactory(Provider<LoginMethod> provider) {
    this.provider = provider;
  }

  public static LoginPresenterFactory create(Provider<LoginMethod> provider) {
    return new LoginPresenterFactory(provider);
  }

  public static PollingLoginView newInstance(LoginMethod context) {
    return new PollingLoginView(context);
  }

  @Override
  public PollingLoginView get() {
    return newInstance(provider.get());
  }
}
