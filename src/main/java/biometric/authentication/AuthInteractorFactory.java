/*
 * Dagger factory for BiometricLoginInteractor. Six providers supply a FirebaseAnalyticsTracker, a
 * LoginCredentialsRepository, a RegistrationView, an AuthenticationRepository, a
 * BiometricAuthenticationRepository and a ResultMapper from SessionState to an RxJava Completable.
 * The constructor only stores them; get reads each once and passes the values positionally through
 * newInstance. Field and parameter names differ from the types they carry, so match values by
 * type.
 */
package biometric.authentication;

import app.di.firebase.FirebaseAnalyticsTracker;
import app.factories.authentication.AuthenticationRepository;
import app.login.domain.LoginCredentialsRepository;
import app.router.ResultMapper;
import dagger.internal.Factory;
import factory.session.SessionState;
import javax.inject.Provider;
import io.reactivex.Completable;
import registration.RegistrationView;

public final class AuthInteractorFactory implements Factory<BiometricLoginInteractor> {
  public final Provider<FirebaseAnalyticsTracker> sessionProvider;

  public final Provider<LoginCredentialsRepository> tokenProvider;

  public final Provider<RegistrationView> cryptoProvider;

  public final Provider<AuthenticationRepository> clockProvider;

  public final Provider<BiometricAuthenticationRepository> repositoryProvider;

  /**
   * Maps a SessionState to a Completable; Dagger matches bindings on the full generic type, so it
   * must match exactly.
   */
  public final Provider<ResultMapper<SessionState, Completable>> policyProvider;

  public AuthInteractorFactory(Provider<FirebaseAnalyticsTracker> sessionProvider,
      Provider<LoginCredentialsRepository> tokenProvider, Provider<RegistrationView> cryptoProvider,
      Provider<AuthenticationRepository> clockProvider,
      Provider<BiometricAuthenticationRepository> repositoryProvider,
      Provider<ResultMapper<SessionState, Completable>> policyProvider) {
    // Providers are only stored here; none is asked for a value until get.
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.cryptoProvider = cryptoProvider;
    this.clockProvider = clockProvider;
    this.repositoryProvider = repositoryProvider;
    this.policyProvider = policyProvider;
  }

  public static AuthInteractorFactory create(Provider<FirebaseAnalyticsTracker> sessionProvider,
      Provider<LoginCredentialsRepository> tokenProvider, Provider<RegistrationView> cryptoProvider,
      Provider<AuthenticationRepository> clockProvider,
      Provider<BiometricAuthenticationRepository> repositoryProvider,
      Provider<ResultMapper<SessionState, Completable>> policyProvider) {
    return new AuthInteractorFactory(sessionProvider, tokenProvider, cryptoProvider, clockProvider, repositoryProvider, policyProvider);
  }

  /**
   * Argument order mirrors the interactor constructor; values go through with no null checks.
   */
  public static BiometricLoginInteractor newInstance(FirebaseAnalyticsTracker sessionRepository,
      LoginCredentialsRepository tokenRepository, RegistrationView signingService,
      AuthenticationRepository clock, BiometricAuthenticationRepository repository,
      ResultMapper<SessionState, Completable> policy) {
    return new BiometricLoginInteractor(sessionRepository, tokenRepository, signingService, clock, repository, policy);
  }

  @Override
  public BiometricLoginInteractor get() {
    // Providers are asked left to right, analytics tracker first and result mapper last, and each
    // call builds a new interactor.
    return newInstance(
        sessionProvider.get(), tokenProvider.get(), cryptoProvider.get(), clockProvider.get(), repositoryProvider.get(), policyProvider.get());
  }
}
