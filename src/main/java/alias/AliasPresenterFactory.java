package alias;

import a40.d_2;

import app.alias.AliasOverviewActions;

/**
 * Supplies AliasPresenter objects. Each get() call asks the provider for the actions again and
 * wraps them in a new presenter.
 */
public final class AliasPresenterFactory implements d_2<AliasPresenter> {
  public final f50.a_2<AliasOverviewActions> provider;

  public AliasPresenterFactory(f50.a_2<AliasOverviewActions> provider) {
    this.provider = provider;
  }

  @Override
  public AliasPresenter get() {
    return newInstance(provider.get());
  }

  public static AliasPresenterFactory create(f50.a_2<AliasOverviewActions> provider) {
    return new AliasPresenterFactory(provider);
  }

  public static AliasPresenter newInstance(AliasOverviewActions actions) {
    return new AliasPresenter(actions);
  }
}
