/*
 * Dagger factory that builds MobileAppIdProvider from a RegistrationService and a StreamProvider
 * of Single<RegistrationResult>. The two providers are stored unresolved. get resolves them and
 * newInstance passes them to the constructor in that order, so each get returns a new
 * MobileAppIdProvider.
 */
package app.factories.core3;

import dagger.internal.Factory;

import io.reactivex.Single;

import app.router.StreamProvider;

import javax.inject.Provider;

import registration.RegistrationResult;
import registration.RegistrationService;

public final class DataInteractorFactory implements Factory<MobileAppIdProvider> {
  public final Provider<RegistrationService> repositoryProvider;

  /**
   * Provider of a StreamProvider whose stream is an RxJava Single of RegistrationResult. This
   * factory only passes it on and never subscribes to it.
   */
  public final Provider<StreamProvider<Single<RegistrationResult>>> handlerProvider;

  public DataInteractorFactory(Provider<RegistrationService> repositoryProvider,
      Provider<StreamProvider<Single<RegistrationResult>>> handlerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.handlerProvider = handlerProvider;
  }

  public static DataInteractorFactory create(Provider<RegistrationService> repositoryProvider,
      Provider<StreamProvider<Single<RegistrationResult>>> handlerProvider) {
    return new DataInteractorFactory(repositoryProvider, handlerProvider);
  }

  public static MobileAppIdProvider newInstance(RegistrationService repository,
      StreamProvider<Single<RegistrationResult>> handler) {
    return new MobileAppIdProvider(repository, handler);
  }

  @Override
  public MobileAppIdProvider get() {
    return newInstance(repositoryProvider.get(), handlerProvider.get());
  }
}
