package zenbenor;

import dagger.internal.Factory;

import app.factories.secondary.NearbyAccountsPresenter;
import app.factories.transfer2.NearbyAccountsView;

/**
 * Supplies NearbyAccountsPresenter objects. The app.factories.transfer2.NearbyAccountsView (the interactor)
 * is fetched from the provider on every get() call, and no view is held here.
 */
public final class NearbyAccountsPresenterFactory implements Factory<NearbyAccountsPresenter> {
  public final javax.inject.Provider<NearbyAccountsView> provider;

  public NearbyAccountsPresenterFactory(javax.inject.Provider<NearbyAccountsView> provider) {
    this.provider = provider;
  }

  @Override
  public NearbyAccountsPresenter get() {
    return newInstance(provider.get());
  }

  public static NearbyAccountsPresenterFactory create(javax.inject.Provider<NearbyAccountsView> provider) {
    return new NearbyAccountsPresenterFactory(provider);
  }

  public static NearbyAccountsPresenter newInstance(NearbyAccountsView view) {
    return new NearbyAccountsPresenter(view);
  }
}
