/*
 * Supplies AliasPresenter objects: get() reads the AliasOverviewActions provider on every call and
 * passes the result to newInstance, which constructs a new presenter around those actions.
 */
package alias;

import dagger.internal.Factory;

import app.alias.AliasOverviewActions;

public final class AliasPresenterFactory implements Factory<AliasPresenter> {
  public final javax.inject.Provider<AliasOverviewActions> provider;

  public AliasPresenterFactory(javax.inject.Provider<AliasOverviewActions> provider) {
    this.provider = provider;
  }

  @Override
  public AliasPresenter get() {
    return newInstance(provider.get());
  }

  public static AliasPresenterFactory create(javax.inject.Provider<AliasOverviewActions> provider) {
    return new AliasPresenterFactory(provider);
  }

  public static AliasPresenter newInstance(AliasOverviewActions actions) {
    return new AliasPresenter(actions);
  }
}
