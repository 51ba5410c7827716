/*
 * Builds a LanvoRixRegistrationInteractorImpl from a StreamProvider of Completable and a
 * StepNavigator. get() resolves the stream provider first and then the navigator, and passes both
 * to newInstance, which constructs a new interactor on each call.
 */
package app.wallet.di;

import dagger.internal.Factory;

import app.router.StreamProvider;

import io.reactivex.Completable;

import com.belleto.mobile.business.cards.wallet.onboarding.registration.LanvoRixRegistrationInteractorImpl;

import javax.inject.Provider;

import wallet.onboarding.StepNavigator;

public final class LanvoRixRegistrationInteractorFactory implements Factory<LanvoRixRegistrationInteractorImpl> {
  /**
   * Supplies a StreamProvider<Completable>; the factory hands it on without subscribing to
   * anything.
   */
  public final Provider<StreamProvider<Completable>> interactorDependencyProvider;

  /**
   * Supplies the StepNavigator passed as the second constructor argument.
   */
  public final Provider<StepNavigator> cardsRepositoryProvider;

  public LanvoRixRegistrationInteractorFactory(
      Provider<StreamProvider<Completable>> interactorDependencyProvider,
      Provider<StepNavigator> cardsRepositoryProvider) {
    this.interactorDependencyProvider = interactorDependencyProvider;
    this.cardsRepositoryProvider = cardsRepositoryProvider;
  }

  public static LanvoRixRegistrationInteractorFactory create(
      Provider<StreamProvider<Completable>> interactorDependencyProvider,
      Provider<StepNavigator> cardsRepositoryProvider) {
    return new LanvoRixRegistrationInteractorFactory(interactorDependencyProvider, cardsRepositoryProvider);
  }

  public static LanvoRixRegistrationInteractorImpl newInstance(
      StreamProvider<Completable> interactorDependency, StepNavigator cardsRepository) {
    return new LanvoRixRegistrationInteractorImpl(interactorDependency, cardsRepository);
  }

  @Override
  public LanvoRixRegistrationInteractorImpl get() {
    return newInstance(interactorDependencyProvider.get(), cardsRepositoryProvider.get());
  }
}
