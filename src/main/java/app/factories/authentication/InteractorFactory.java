/*
 * Creates PinLoginUseCase instances for dependency injection. Six providers are stored at
 * construction. get() asks each one for a value in field order and hands the values to
 * newInstance, which calls the PinLoginUseCase constructor. create mirrors the constructor for
 * wiring code, and newInstance lets callers build the use case directly from resolved values.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import app.login.domain.LoginCredentialsRepository;
import app.router.ResultMapper;
import io.reactivex.Completable;
import io.reactivex.Single;
import javax.inject.Provider;
import factory.session.SessionState;
import functional.util.Either;
import java.security.Signature;
import registration.RegistrationView;

public final class InteractorFactory implements Factory<PinLoginUseCase> {
  public final Provider<LoginCredentialsRepository> repositoryProvider;

  public final Provider<RegistrationView> tokenProvider;

  public final Provider<AuthenticationRepository> settingsProvider;

  /**
   * Supplies the mapper from PinCredentials to an Either that holds either a Throwable or a
   * java.security.Signature. It is passed fourth to the use case.
   */
  public final Provider<ResultMapper<AuthenticationCredentials.PinCredentials, Either<Throwable, Signature>>> signatureProvider;

  public final Provider<ResultMapper<PinAuthCredentials, Single<LoginResult>>> resultProvider;

  public final Provider<ResultMapper<SessionState, Completable>> validatorProvider;

  public InteractorFactory(Provider<LoginCredentialsRepository> repositoryProvider,
      Provider<RegistrationView> tokenProvider,
      Provider<AuthenticationRepository> settingsProvider,
      Provider<ResultMapper<AuthenticationCredentials.PinCredentials, Either<Throwable, Signature>>> signatureProvider,
      Provider<ResultMapper<PinAuthCredentials, Single<LoginResult>>> resultProvider,
      Provider<ResultMapper<SessionState, Completable>> validatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenProvider = tokenProvider;
    this.settingsProvider = settingsProvider;
    this.signatureProvider = signatureProvider;
    this.resultProvider = resultProvider;
    this.validatorProvider = validatorProvider;
  }

  /**
   * Queries all six providers on each call and returns a newly constructed use case. Nothing is
   * shared between calls unless a provider itself returns a shared object.
   */
  @Override
  public PinLoginUseCase get() {
    return newInstance(repositoryProvider.get(), tokenProvider.get(), settingsProvider.get(), signatureProvider.get(), resultProvider.get(), validatorProvider.get());
  }

  public static InteractorFactory create(Provider<LoginCredentialsRepository> repositoryProvider,
      Provider<RegistrationView> tokenProvider,
      Provider<AuthenticationRepository> settingsProvider,
      Provider<ResultMapper<AuthenticationCredentials.PinCredentials, Either<Throwable, Signature>>> signatureProvider,
      Provider<ResultMapper<PinAuthCredentials, Single<LoginResult>>> resultProvider,
      Provider<ResultMapper<SessionState, Completable>> validatorProvider) {
    return new InteractorFactory(repositoryProvider, tokenProvider, settingsProvider, signatureProvider, resultProvider, validatorProvider);
  }

  public static PinLoginUseCase newInstance(LoginCredentialsRepository repository, RegistrationView id,
      AuthenticationRepository settings,
      ResultMapper<AuthenticationCredentials.PinCredentials, Either<Throwable, Signature>> signature,
      ResultMapper<PinAuthCredentials, Single<LoginResult>> result,
      ResultMapper<SessionState, Completable> validator) {
    // The result mapper goes through a raw ResultMapper cast, so the compiler does not check its
    // generic arguments (PinAuthCredentials to Single of LoginResult) against the constructor
    // parameter. The other five arguments are passed unchanged.
    return new PinLoginUseCase(repository, id, settings, signature, (ResultMapper) result, validator);
  }
}
