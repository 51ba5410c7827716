/*
 * Assembles LoginInteractorImpl from seven injected dependencies: a LanguageRepository, a
 * LoginRouter, an optional String, an AuthenticationViewModel, a LoginInteractor, a mapper from
 * LoginMethod to a Single of SavedLoginInfo, and a source of an Observable of
 * PreferredLoginMethod. Each is held as a Provider and resolved only when get() runs, then passed
 * by position through newInstance to the constructor. No instance is kept, so every get() builds a
 * new interactor and asks all seven providers again.
 */
package app.login.domain;

import dagger.internal.Factory;

import app.biometric7.LoginInteractor;

import app.factories.authentication.AuthenticationViewModel;

import app.locale.LanguageRepository;

import app.router.ResultMapper;

import app.router.StreamProvider;

import io.reactivex.Observable;

import io.reactivex.Single;

import com.belleto.mobile.business.authentication.login.LoginInteractorImpl;

import com.belleto.mobile.business.authentication.login.LoginMethod;

import com.belleto.mobile.business.authentication.login.PreferredLoginMethod;

import javax.inject.Provider;

import functional.util.Optional;

public final class LoginInteractorFactory implements Factory<LoginInteractorImpl> {
  public final Provider<LanguageRepository> authRepositoryProvider;

  public final Provider<LoginRouter> settingsProvider;

  /**
   * Provides an Optional rather than a bare String, so an absent value is carried as an empty
   * Optional instead of a missing argument.
   */
  public final Provider<Optional<String>> usernameProvider;

  public final Provider<AuthenticationViewModel> localeProvider;

  public final Provider<LoginInteractor> errorMapperProvider;

  /**
   * Maps a LoginMethod to a Single, which in RxJava delivers exactly one SavedLoginInfo or an
   * error for each subscription.
   */
  public final Provider<ResultMapper<LoginMethod, Single<SavedLoginInfo>>> loginResultStateProvider;

  /**
   * Supplies an Observable, which, unlike the Single above, can emit many PreferredLoginMethod
   * values over time.
   */
  public final Provider<StreamProvider<Observable<PreferredLoginMethod>>> loginEventProvider;

  public LoginInteractorFactory(Provider<LanguageRepository> authRepositoryProvider,
      Provider<LoginRouter> settingsProvider, Provider<Optional<String>> usernameProvider,
      Provider<AuthenticationViewModel> localeProvider,
      Provider<LoginInteractor> errorMapperProvider,
      Provider<ResultMapper<LoginMethod, Single<SavedLoginInfo>>> loginResultStateProvider,
      Provider<StreamProvider<Observable<PreferredLoginMethod>>> loginEventProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.usernameProvider = usernameProvider;
    this.localeProvider = localeProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.loginResultStateProvider = loginResultStateProvider;
    this.loginEventProvider = loginEventProvider;
  }

  public static LoginInteractorFactory create(
      Provider<LanguageRepository> authRepositoryProvider,
      Provider<LoginRouter> settingsProvider, Provider<Optional<String>> usernameProvider,
      Provider<AuthenticationViewModel> localeProvider,
      Provider<LoginInteractor> errorMapperProvider,
      Provider<ResultMapper<LoginMethod, Single<SavedLoginInfo>>> loginResultStateProvider,
      Provider<StreamProvider<Observable<PreferredLoginMethod>>> loginEventProvider) {
    return new LoginInteractorFactory(authRepositoryProvider, settingsProvider, usernameProvider,
        localeProvider, errorMapperProvider, loginResultStateProvider, loginEventProvider);
  }

  /**
   * The arguments are positional and must match the constructor's order; when editing, match each
   * argument by its type rather than by its name.
   */
  public static LoginInteractorImpl newInstance(LanguageRepository authRepository,
      LoginRouter settings, Optional<String> username, AuthenticationViewModel locale,
      LoginInteractor errorMapper,
      ResultMapper<LoginMethod, Single<SavedLoginInfo>> loginResultState,
      StreamProvider<Observable<PreferredLoginMethod>> loginEvent) {
    return new LoginInteractorImpl(authRepository, settings, username, locale, errorMapper,
        loginResultState, loginEvent);
  }

  @Override
  public LoginInteractorImpl get() {
    // The providers are read left to right, in constructor order.
    return newInstance(authRepositoryProvider.get(), settingsProvider.get(), usernameProvider.get(),
        localeProvider.get(), errorMapperProvider.get(), loginResultStateProvider.get(),
        loginEventProvider.get());
  }
}
