/*
 * Dagger factory for OnboardingIntroInteractorImpl, built from a FeatureRepository, an Integer, a
 * List of String and a ProgressView. get resolves the four providers in that order and newInstance
 * passes them to the constructor, yielding a new interactor per call.
 */
package app.factories.onboarding;

import dagger.internal.Factory;

import app.feature3.FeatureRepository;

import app.onboarding3.ProgressView;

import com.belleto.mobile.business.onboarding.intro.OnboardingIntroInteractorImpl;

import javax.inject.Provider;

import java.util.List;

public final class OnboardingIntroInteractorFactory implements Factory<OnboardingIntroInteractorImpl> {
  public final Provider<FeatureRepository> resourceProvider;

  public final Provider<Integer> indexProvider;

  public final Provider<List<String>> itemsProvider;

  public final Provider<ProgressView> stateProvider;

  public OnboardingIntroInteractorFactory(Provider<FeatureRepository> resourceProvider,
      Provider<Integer> indexProvider, Provider<List<String>> itemsProvider,
      Provider<ProgressView> stateProvider) {
    this.resourceProvider = resourceProvider;
    this.indexProvider = indexProvider;
    this.itemsProvider = itemsProvider;
    this.stateProvider = stateProvider;
  }

  public static OnboardingIntroInteractorFactory create(
      Provider<FeatureRepository> resourceProvider, Provider<Integer> indexProvider,
      Provider<List<String>> itemsProvider, Provider<ProgressView> stateProvider) {
    return new OnboardingIntroInteractorFactory(resourceProvider, indexProvider, itemsProvider, stateProvider);
  }

  /**
   * Takes a primitive int, so the boxed Integer from indexProvider has to be unboxed before this
   * method is called.
   */
  public static OnboardingIntroInteractorImpl newInstance(FeatureRepository resource, int index,
      List<String> items, ProgressView state) {
    return new OnboardingIntroInteractorImpl(resource, index, items, state);
  }

  @Override
  public OnboardingIntroInteractorImpl get() {
    // intValue throws NullPointerException if the index provider yields null. The list reference
    // from its provider is handed on as is.
    return newInstance(resourceProvider.get(), indexProvider.get().intValue(), itemsProvider.get(), stateProvider.get());
  }
}
