/*
 * Builds LastUsedCredentialsProvider objects around a LoginCredentialsRepository. get() resolves
 * the one stored provider, and newInstance wraps the result in a new LastUsedCredentialsProvider.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import app.login.domain.LoginCredentialsRepository;
import javax.inject.Provider;

public final class ModelFactory implements Factory<LastUsedCredentialsProvider> {
  public final Provider<LoginCredentialsRepository> sourceProvider;

  public ModelFactory(Provider<LoginCredentialsRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Asks the provider again on every call, so each result is a separate object built from whatever
   * repository the provider returns.
   */
  @Override
  public LastUsedCredentialsProvider get() {
    return newInstance(sourceProvider.get());
  }

  public static ModelFactory create(Provider<LoginCredentialsRepository> sourceProvider) {
    return new ModelFactory(sourceProvider);
  }

  public static LastUsedCredentialsProvider newInstance(LoginCredentialsRepository storage) {
    return new LastUsedCredentialsProvider(storage);
  }
}
