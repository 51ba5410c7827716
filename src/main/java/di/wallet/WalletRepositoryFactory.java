/*
 * Creates a new WalletRepository on each get() by fetching a PinRepository from the stored
 * provider and passing it through newInstance() to the repository constructor. newInstance() also
 * works with a PinRepository already in hand.
 */
package di.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletRepositoryFactory implements Factory<WalletRepository> {
  public final Provider<PinRepository> provider;

  public WalletRepositoryFactory(Provider<PinRepository> provider) {
    this.provider = provider;
  }

  public static WalletRepositoryFactory create(Provider<PinRepository> provider) {
    return new WalletRepositoryFactory(provider);
  }

  public static WalletRepository newInstance(PinRepository card) {
    return new WalletRepository(card);
  }

  @Override
  public WalletRepository get() {
    return newInstance(provider.get());
  }
}
