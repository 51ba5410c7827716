/*
 * Wires up LogOutUseCase with a SessionRepository, an AuthenticationRepository and a
 * StreamProvider of RxJava Completable. The three providers are kept in final fields. get()
 * resolves them, and newInstance passes them to the LogOutUseCase constructor in that order.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import app.router.StreamProvider;
import io.reactivex.Completable;
import javax.inject.Provider;
import factory.session.SessionRepository;

public final class ReducerFactory implements Factory<LogOutUseCase> {
  public final Provider<SessionRepository> sourceProvider;

  public final Provider<AuthenticationRepository> settingsProvider;

  public final Provider<StreamProvider<Completable>> stateProvider;

  public ReducerFactory(Provider<SessionRepository> sourceProvider,
      Provider<AuthenticationRepository> settingsProvider,
      Provider<StreamProvider<Completable>> stateProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Each call resolves all three providers and creates a separate LogOutUseCase.
   */
  @Override
  public LogOutUseCase get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), stateProvider.get());
  }

  public static ReducerFactory create(Provider<SessionRepository> sourceProvider,
      Provider<AuthenticationRepository> settingsProvider,
      Provider<StreamProvider<Completable>> stateProvider) {
    return new ReducerFactory(sourceProvider, settingsProvider, stateProvider);
  }

  /**
   * The two repositories have different types, so the compiler rejects them if they are passed in
   * swapped order.
   */
  public static LogOutUseCase newInstance(SessionRepository sessionRepository,
      AuthenticationRepository authenticationRepository, StreamProvider<Completable> state) {
    return new LogOutUseCase(sessionRepository, authenticationRepository, state);
  }
}
