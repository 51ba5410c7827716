/*
 * Supplies ContactPresenter objects for Dagger, each built around a WalletView taken from one
 * provider.
 */
package app.wiring.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.contact2.WalletView;

public final class RepositoryFactory implements Factory<ContactPresenter> {
  public final Provider<WalletView> provider;

  public RepositoryFactory(Provider<WalletView> provider) {
    this.provider = provider;
  }

  public static RepositoryFactory create(Provider<WalletView> provider) {
    return new RepositoryFactory(provider);
  }

  public static ContactPresenter newInstance(WalletView walletView) {
    return new ContactPresenter(walletView);
  }

  @Override
  public ContactPresenter get() {
    // Every call asks the provider for a WalletView and builds a new presenter with it.
    return newInstance(provider.get());
  }
}
