package app.wiring.screens;

import a40.d_2;

import b40.o_2;

import f50.a_2;

import kotlin.Unit;

import java.util.List;

import onboarding2.OnboardingTourDetails;

/**
 * Each get() builds a new OnboardingTourViewImpl from the list and the o_2 value, both fetched
 * fresh on that call.
 */
public final class ListPresenterFactory implements d_2<OnboardingTourViewImpl> {
  public final a_2<List<OnboardingTourDetails>> itemsProvider;

  public final a_2<o_2<Unit>> lazyProvider;

  public ListPresenterFactory(
      a_2<List<OnboardingTourDetails>> itemsProvider,
      a_2<o_2<Unit>> lazyProvider) {
    this.itemsProvider = itemsProvider;
    this.lazyProvider = lazyProvider;
  }

  public static ListPresenterFactory create(
      a_2<List<OnboardingTourDetails>> itemsProvider,
      a_2<o_2<Unit>> lazyProvider) {
    return new ListPresenterFactory(itemsProvider, lazyProvider);
  }

  public static OnboardingTourViewImpl newInstance(
      List<OnboardingTourDetails> list, o_2<Unit> observable) {
    return new OnboardingTourViewImpl(list, observable);
  }

  @Override
  public OnboardingTourViewImpl get() {
    // The list is passed on exactly as the provider returns it. No copy is made here.
    return newInstance(itemsProvider.get(), lazyProvider.get());
  }
}
