package app.wiring.session;

import a40.d_2;

import f50.a_2;

import app.contact2.WalletView;

/**
 * Creates a new ContactPresenter around whatever WalletView the provider returns at each get(). No
 * instance is reused.
 */
public final class RepositoryFactory implements d_2<ContactPresenter> {
  public final a_2<WalletView> provider;

  public RepositoryFactory(a_2<WalletView> provider) {
    this.provider = provider;
  }

  public static RepositoryFactory create(a_2<WalletView> provider) {
    return new RepositoryFactory(provider);
  }

  public static ContactPresenter newInstance(WalletView walletView) {
    return new ContactPresenter(walletView);
  }

  @Override
  public ContactPresenter get() {
    return newInstance(provider.get());
  }
}
