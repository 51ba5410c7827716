/*
 * Produces CurrenciesPresenter objects. Each is built through newInstance() from the OverviewView
 * that the stored provider returns on that get() call, so every call yields a new presenter.
 */
package app.provider.network;

import app.overview.OverviewView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<CurrenciesPresenter> {
  public final Provider<OverviewView> provider;

  public RepositoryFactory(Provider<OverviewView> provider) {
    this.provider = provider;
  }

  public static RepositoryFactory create(Provider<OverviewView> provider) {
    return new RepositoryFactory(provider);
  }

  public static CurrenciesPresenter newInstance(OverviewView overviewView) {
    return new CurrenciesPresenter(overviewView);
  }

  @Override
  public CurrenciesPresenter get() {
    return newInstance(provider.get());
  }
}
