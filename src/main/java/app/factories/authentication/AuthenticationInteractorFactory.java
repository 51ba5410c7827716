/*
 * Builds AuthenticationInteractorImpl objects for Dagger-style injection. The factory holds seven
 * javax.inject providers. Each get() call pulls one value from every provider and passes them in a
 * fixed order to newInstance, which calls the interactor constructor. Callers can also invoke
 * newInstance directly with values they already have, without using the providers. The only state
 * is the final provider fields set at construction.
 */
package app.factories.authentication;

import dagger.internal.Factory;
import app.login.domain.LoginCredentialsRepository;
import app.login.domain.SavedLoginInfo;
import app.router.ResultMapper;
import app.router.StreamProvider;
import b40.b_2;
import b40.o_2;
import com.belleto.mobile.business.authentication.AuthenticationInteractorImpl;
import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so callers receive the built interactor through get() as
 * they would from any Provider.
 */
public final class AuthenticationInteractorFactory implements Factory<AuthenticationInteractorImpl> {
  public final Provider<LoginCredentialsRepository> sourceProvider;

  public final Provider<AuthenticationCredentials> credentialsProvider;

  public final Provider<AuthStateListener> settingsProvider;

  /**
   * Supplies the AuthenticationViewModel, which becomes the fourth constructor argument.
   */
  public final Provider<AuthenticationViewModel> clockProvider;

  public final Provider<ResultMapper<AuthenticationCredentials, o_2<LoginResult>>> resultProvider;

  public final Provider<ResultMapper<SavedLoginInfo, b_2>> validatorProvider;

  public final Provider<StreamProvider<b_2>> stateProvider;

  public AuthenticationInteractorFactory(Provider<LoginCredentialsRepository> sourceProvider,
      Provider<AuthenticationCredentials> credentialsProvider,
      Provider<AuthStateListener> settingsProvider,
      Provider<AuthenticationViewModel> clockProvider,
      Provider<ResultMapper<AuthenticationCredentials, o_2<LoginResult>>> resultProvider,
      Provider<ResultMapper<SavedLoginInfo, b_2>> validatorProvider,
      Provider<StreamProvider<b_2>> stateProvider) {
    this.sourceProvider = sourceProvider;
    this.credentialsProvider = credentialsProvider;
    this.settingsProvider = settingsProvider;
    this.clockProvider = clockProvider;
    this.resultProvider = resultProvider;
    this.validatorProvider = validatorProvider;
    this.stateProvider = stateProvider;
  }

  /**
   * Resolves all seven providers on every call and builds a new interactor from them. Nothing is
   * cached here, so repeated calls return distinct objects.
   */
  @Override
  public AuthenticationInteractorImpl get() {
    return newInstance(sourceProvider.get(), credentialsProvider.get(), settingsProvider.get(), clockProvider.get(), resultProvider.get(), validatorProvider.get(), stateProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order. It only stores the
   * providers and resolves none of them.
   */
  public static AuthenticationInteractorFactory create(
      Provider<LoginCredentialsRepository> sourceProvider,
      Provider<AuthenticationCredentials> credentialsProvider,
      Provider<AuthStateListener> settingsProvider,
      Provider<AuthenticationViewModel> clockProvider,
      Provider<ResultMapper<AuthenticationCredentials, o_2<LoginResult>>> resultProvider,
      Provider<ResultMapper<SavedLoginInfo, b_2>> validatorProvider,
      Provider<StreamProvider<b_2>> stateProvider) {
    return new AuthenticationInteractorFactory(sourceProvider, credentialsProvider, settingsProvider, clockProvider, resultProvider, validatorProvider, stateProvider);
  }

  /**
   * Forwards its arguments unchanged and in the same order to the AuthenticationInteractorImpl
   * constructor. Parameter names such as googleSignInHelper and setTokenAction are only names;
   * their types are AuthenticationCredentials and AuthStateListener.
   */
  public static AuthenticationInteractorImpl newInstance(LoginCredentialsRepository repository,
      AuthenticationCredentials googleSignInHelper, AuthStateListener setTokenAction,
      AuthenticationViewModel state,
      ResultMapper<AuthenticationCredentials, o_2<LoginResult>> result,
      ResultMapper<SavedLoginInfo, b_2> validator,
      StreamProvider<b_2> messageObservable) {
    return new AuthenticationInteractorImpl(repository, googleSignInHelper, setTokenAction, state, result, validator, messageObservable);
  }
}
