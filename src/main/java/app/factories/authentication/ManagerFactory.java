/*
 * Produces AuthenticationUseCase objects from five injected providers. The constructor and create
 * only store the providers. get() resolves them in field order and forwards the values to
 * newInstance, which calls the use case constructor in the same order. The first argument is a
 * FirebaseAnalyticsTracker, and both mappers produce RxJava Observable or Completable results.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import app.di.firebase.FirebaseAnalyticsTracker;
import app.polling.PollData;
import app.router.ResultMapper;
import io.reactivex.Completable;
import io.reactivex.Observable;
import javax.inject.Provider;
import factory.session.SessionState;

public final class ManagerFactory implements Factory<AuthenticationUseCase> {
  public final Provider<FirebaseAnalyticsTracker> sourceProvider;

  public final Provider<AuthenticationRepository> settingsProvider;

  public final Provider<PollData> clientProvider;

  /**
   * Supplies the mapper from PinCredentials to an RxJava Observable of LoginResult, passed fourth
   * to the use case.
   */
  public final Provider<ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>>> resultProvider;

  public final Provider<ResultMapper<SessionState, Completable>> validatorProvider;

  public ManagerFactory(Provider<FirebaseAnalyticsTracker> sourceProvider,
      Provider<AuthenticationRepository> settingsProvider, Provider<PollData> clientProvider,
      Provider<ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>>> resultProvider,
      Provider<ResultMapper<SessionState, Completable>> validatorProvider) {
    this.sourceProvider = sourceProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.resultProvider = resultProvider;
    this.validatorProvider = validatorProvider;
  }

  /**
   * Every call resolves all five providers and builds a fresh AuthenticationUseCase. The factory
   * itself caches nothing.
   */
  @Override
  public AuthenticationUseCase get() {
    return newInstance(sourceProvider.get(), settingsProvider.get(), clientProvider.get(), resultProvider.get(), validatorProvider.get());
  }

  public static ManagerFactory create(Provider<FirebaseAnalyticsTracker> sourceProvider,
      Provider<AuthenticationRepository> settingsProvider, Provider<PollData> clientProvider,
      Provider<ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>>> resultProvider,
      Provider<ResultMapper<SessionState, Completable>> validatorProvider) {
    return new ManagerFactory(sourceProvider, settingsProvider, clientProvider, resultProvider, validatorProvider);
  }

  /**
   * Can be called without the factory when the dependencies are already at hand. Arguments are
   * forwarded unchanged and in order.
   */
  public static AuthenticationUseCase newInstance(FirebaseAnalyticsTracker analyticsTracker,
      AuthenticationRepository settings, PollData client,
      ResultMapper<AuthenticationCredentials.PinCredentials, Observable<LoginResult>> result,
      ResultMapper<SessionState, Completable> validator) {
    return new AuthenticationUseCase(analyticsTracker, settings, client, result, validator);
  }
}
