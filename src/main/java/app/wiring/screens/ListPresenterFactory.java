/*
 * Builds OnboardingTourViewImpl objects for Dagger from a provider of OnboardingTourDetails lists
 * and a provider of o_2<Unit>. get resolves both and passes them, list first, to newInstance,
 * which calls the view constructor.
 */
package app.wiring.screens;

import dagger.internal.Factory;

import b40.o_2;

import javax.inject.Provider;

import kotlin.Unit;

import java.util.List;

import onboarding2.OnboardingTourDetails;

public final class ListPresenterFactory implements Factory<OnboardingTourViewImpl> {
  public final Provider<List<OnboardingTourDetails>> itemsProvider;

  public final Provider<o_2<Unit>> lazyProvider;

  public ListPresenterFactory(
      Provider<List<OnboardingTourDetails>> itemsProvider,
      Provider<o_2<Unit>> lazyProvider) {
    this.itemsProvider = itemsProvider;
    this.lazyProvider = lazyProvider;
  }

  public static ListPresenterFactory create(
      Provider<List<OnboardingTourDetails>> itemsProvider,
      Provider<o_2<Unit>> lazyProvider) {
    return new ListPresenterFactory(itemsProvider, lazyProvider);
  }

  /**
   * The list is passed on as given, neither copied nor checked here, so an empty or null list
   * reaches the view unchanged.
   */
  public static OnboardingTourViewImpl newInstance(
      List<OnboardingTourDetails> list, o_2<Unit> observable) {
    return new OnboardingTourViewImpl(list, observable);
  }

  @Override
  public OnboardingTourViewImpl get() {
    return newInstance(itemsProvider.get(), lazyProvider.get());
  }
}
