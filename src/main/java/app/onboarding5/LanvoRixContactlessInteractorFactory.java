/*
 * Wires the contactless onboarding interactor for Dagger. The three providers are stored at
 * construction. Each get() pulls one value from every provider, in field order, and passes them by
 * position to newInstance(), which calls the implementation's constructor. Nothing is cached, so
 * each get() yields a new interactor.
 */
package app.onboarding5;

import dagger.internal.Factory;

import app.cards.domain.UpdateCardResult;

import app.router.ResultMapper;

import io.reactivex.Single;

import com.belleto.mobile.business.cards.wallet.onboarding.contactless.LanvoRixContactlessInteractorImpl;

import javax.inject.Provider;

import functional.util.Optional;

import kotlin.Pair;

import wallet.onboarding.StepNavigator;

/**
 * Builds the contactless onboarding interactor from an Optional<String>, a mapper and a
 * StepNavigator. The mapper takes a (String, Boolean) pair and gives a Single<UpdateCardResult>.
 */
public final class LanvoRixContactlessInteractorFactory
    implements Factory<LanvoRixContactlessInteractorImpl> {
  /**
   * Supplies the Optional<String> that becomes the interactor's first constructor argument.
   */
  public final Provider<Optional<String>> interactorProvider;

  /**
   * Its value becomes the second constructor argument.
   */
  public final Provider<ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>>
      stateProvider;

  /**
   * Supplies the StepNavigator passed as the third constructor argument.
   */
  public final Provider<StepNavigator> analyticsProvider;

  public LanvoRixContactlessInteractorFactory(
      Provider<Optional<String>> interactorProvider,
      Provider<ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>> stateProvider,
      Provider<StepNavigator> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.stateProvider = stateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to the constructor, and like it only stores the providers without calling get() on
   * any of them.
   */
  public static LanvoRixContactlessInteractorFactory create(
      Provider<Optional<String>> interactorProvider,
      Provider<ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>>> stateProvider,
      Provider<StepNavigator> analyticsProvider) {
    return new LanvoRixContactlessInteractorFactory(
        interactorProvider, stateProvider, analyticsProvider);
  }

  public static LanvoRixContactlessInteractorImpl newInstance(Optional<String> interactor, ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>> state,
      StepNavigator analytics) {
    return new LanvoRixContactlessInteractorImpl(interactor, state, analytics);
  }

  /**
   * Each provider is called once per invocation. The three declared types all differ, so swapping
   * two arguments here fails to compile.
   */
  @Override
  public LanvoRixContactlessInteractorImpl get() {
    return newInstance(interactorProvider.get(), stateProvider.get(), analyticsProvider.get());
  }
}
