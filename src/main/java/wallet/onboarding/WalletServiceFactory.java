/*
 * Supplies OnboardingCardsFlow objects to Dagger. Each get() pulls a CardsFlowBuilder from the
 * stored provider, and newInstance constructs a new flow from it.
 */
package wallet.onboarding;

import dagger.internal.Factory;

import cards.CardsFlowBuilder;

import javax.inject.Provider;

public final class WalletServiceFactory implements Factory<OnboardingCardsFlow> {
  public final Provider<CardsFlowBuilder> provider;

  public WalletServiceFactory(Provider<CardsFlowBuilder> provider) {
    this.provider = provider;
  }

  public static WalletServiceFactory create(Provider<CardsFlowBuilder> provider) {
    return new WalletServiceFactory(provider);
  }

  @Override
  public OnboardingCardsFlow get() {
    return newInstance(provider.get());
  }

  public static OnboardingCardsFlow newInstance(CardsFlowBuilder cardsFlowBuilder) {
    // A new flow is made per call; this factory caches nothing.
    return new OnboardingCardsFlow(cardsFlowBuilder);
  }
}
