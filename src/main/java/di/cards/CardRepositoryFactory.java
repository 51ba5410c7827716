/*
 * Creates an OverviewActionsPresenter on each get() call by fetching the OverviewActionsView from
 * the stored provider and passing it through newInstance() to the presenter constructor.
 * newInstance() can also be called directly with a view.
 */
package di.cards;

import dagger.internal.Factory;

import app.overview5.OverviewActionsView;

import javax.inject.Provider;

public final class CardRepositoryFactory implements Factory<OverviewActionsPresenter> {
  public final Provider<OverviewActionsView> provider;

  public CardRepositoryFactory(Provider<OverviewActionsView> provider) {
    this.provider = provider;
  }

  public static CardRepositoryFactory create(Provider<OverviewActionsView> provider) {
    return new CardRepositoryFactory(provider);
  }

  public static OverviewActionsPresenter newInstance(OverviewActionsView view) {
    return new OverviewActionsPresenter(view);
  }

  @Override
  public OverviewActionsPresenter get() {
    return newInstance(provider.get());
  }
}
