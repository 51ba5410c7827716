package di.cards;

import dagger.internal.Factory;

import cardstate.CardStateComponent;

import javax.inject.Provider;

/**
 * Every get() builds a new OverviewActionsNodeBuilder around whatever CardStateComponent.Builder
 * the provider returns at that moment.
 */
public final class CardStateFactory implements Factory<OverviewActionsNodeBuilder> {
  public final Provider<CardStateComponent.Builder> provider;

  public CardStateFactory(Provider<CardStateComponent.Builder> provider) {
    this.provider = provider;
  }

  public static CardStateFactory create(Provider<CardStateComponent.Builder> provider) {
    return new CardStateFactory(provider);
  }

  public static OverviewActionsNodeBuilder newInstance(CardStateComponent.Builder builder) {
    return new OverviewActionsNodeBuilder(builder);
  }

  @Override
  public OverviewActionsNodeBuilder get() {
    return newInstance(provider.get());
  }
}
