/*
 * Builds a SessionAuthenticationSupplier from one SessionRepository provider. get() resolves the
 * provider and passes the repository to newInstance, which calls the supplier's constructor.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import javax.inject.Provider;
import factory.session.SessionRepository;

public final class MapperFactory implements Factory<SessionAuthenticationSupplier> {
  public final Provider<SessionRepository> sourceProvider;

  public MapperFactory(Provider<SessionRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * Returns a newly constructed supplier on each call.
   */
  @Override
  public SessionAuthenticationSupplier get() {
    return newInstance(sourceProvider.get());
  }

  public static MapperFactory create(Provider<SessionRepository> sourceProvider) {
    return new MapperFactory(sourceProvider);
  }

  public static SessionAuthenticationSupplier newInstance(SessionRepository repository) {
    return new SessionAuthenticationSupplier(repository);
  }
}
