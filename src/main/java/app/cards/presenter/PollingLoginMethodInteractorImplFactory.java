/*
 * Creates PollingLoginMethodInteractorImpl from two providers: a StreamProvider that yields a
 * Single of optional AuthenticationCredentials, and an AuthenticationViewModel. create and the
 * constructor only keep the providers. get resolves the poller first and then the view model, and
 * passes both to newInstance. newInstance calls the interactor constructor, so each call returns a
 * new object.
 */
package app.cards.presenter;

import dagger.internal.Factory;

import io.reactivex.Single;

import com.belleto.mobile.business.authentication.recurring.polling.PollingLoginMethodInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

import app.router.StreamProvider;

import app.factories.authentication.AuthenticationCredentials;
import app.factories.authentication.AuthenticationViewModel;

public final class PollingLoginMethodInteractorImplFactory implements Factory<PollingLoginMethodInteractorImpl> {
  /**
   * Because of the Optional, each polled result may either carry credentials or be empty.
   */
  public final Provider<StreamProvider<Single<Optional<AuthenticationCredentials>>>> pollerProvider;

  public final Provider<AuthenticationViewModel> dataProvider;

  public PollingLoginMethodInteractorImplFactory(
      Provider<StreamProvider<Single<Optional<AuthenticationCredentials>>>> pollerProvider,
      Provider<AuthenticationViewModel> dataProvider) {
    this.pollerProvider = pollerProvider;
    this.dataProvider = dataProvider;
  }

  public static PollingLoginMethodInteractorImplFactory create(
      Provider<StreamProvider<Single<Optional<AuthenticationCredentials>>>> pollerProvider,
      Provider<AuthenticationViewModel> dataProvider) {
    return new PollingLoginMethodInteractorImplFactory(pollerProvider, dataProvider);
  }

  public static PollingLoginMethodInteractorImpl newInstance(
      StreamProvider<Single<Optional<AuthenticationCredentials>>> poller, AuthenticationViewModel data) {
    return new PollingLoginMethodInteractorImpl(poller, data);
  }

  @Override
  public PollingLoginMethodInteractorImpl get() {
    // The two providers are resolved at this call, not when the factory is created.
    return newInstance(pollerProvider.get(), dataProvider.get());
  }
}
