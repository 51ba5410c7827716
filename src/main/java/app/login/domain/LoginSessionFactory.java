/*
 * Creates a new SaveLoginInfo around the LoginCredentialsRepository that the Provider returns when
 * get() is called; the GetSavedLoginInfo and PreferredLoginMethodProvider factories take the same
 * repository type.
 */
package app.login.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSessionFactory implements Factory<SaveLoginInfo> {
  public final Provider<LoginCredentialsRepository> provider;

  public LoginSessionFactory(Provider<LoginCredentialsRepository> provider) {
    this.provider = provider;
  }

  public static LoginSessionFactory create(Provider<LoginCredentialsRepository> provider) {
    return new LoginSessionFactory(provider);
  }

  public static SaveLoginInfo newInstance(LoginCredentialsRepository repository) {
    return new SaveLoginInfo(repository);
  }

  @Override
  public SaveLoginInfo get() {
    return newInstance(provider.get());
  }
}
