/*
 * Gives Dagger OverviewActionsNodeBuilder objects. The provider of
 * OverviewActionsComponent.Builder is kept from the constructor or create(), and get() delegates
 * to newInstance(), which wraps that builder.
 */
package di.cards;

import dagger.internal.Factory;

import overviewactions.OverviewActionsComponent;

import javax.inject.Provider;

/**
 * Every get() builds a new OverviewActionsNodeBuilder around whatever OverviewActionsComponent.Builder
 * the provider returns at that moment.
 */
public final class CardStateFactory implements Factory<OverviewActionsNodeBuilder> {
  /**
   * Not read until get() runs, so building the factory never touches the component builder.
   */
  public final Provider<OverviewActionsComponent.Builder> provider;

  public CardStateFactory(Provider<OverviewActionsComponent.Builder> provider) {
    this.provider = provider;
  }

  public static CardStateFactory create(Provider<OverviewActionsComponent.Builder> provider) {
    return new CardStateFactory(provider);
  }

  public static OverviewActionsNodeBuilder newInstance(OverviewActionsComponent.Builder builder) {
    return new OverviewActionsNodeBuilder(builder);
  }

  @Override
  public OverviewActionsNodeBuilder get() {
    return newInstance(provider.get());
  }
}
