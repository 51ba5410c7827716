/*
 * Creates a new GetSavedLoginInfo for every get() call, passing it the LoginCredentialsRepository
 * that the Provider returns at that moment, the same repository type SaveLoginInfo is built with.
 */
package app.login.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginStateFactory implements Factory<GetSavedLoginInfo> {
  public final Provider<LoginCredentialsRepository> provider;

  public LoginStateFactory(Provider<LoginCredentialsRepository> provider) {
    this.provider = provider;
  }

  public static LoginStateFactory create(Provider<LoginCredentialsRepository> provider) {
    return new LoginStateFactory(provider);
  }

  public static GetSavedLoginInfo newInstance(LoginCredentialsRepository source) {
    return new GetSavedLoginInfo(source);
  }

  @Override
  public GetSavedLoginInfo get() {
    return newInstance(provider.get());
  }
}
