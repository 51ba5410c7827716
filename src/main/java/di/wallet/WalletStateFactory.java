/*
 * Supplies a new ResetPinUseCase on each get(), built by newInstance() from the PinRepository that
 * the stored provider returns. create() and the constructor only store the provider and resolve
 * nothing.
 */
package di.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletStateFactory implements Factory<ResetPinUseCase> {
  public final Provider<PinRepository> provider;

  public WalletStateFactory(Provider<PinRepository> provider) {
    this.provider = provider;
  }

  public static WalletStateFactory create(Provider<PinRepository> provider) {
    return new WalletStateFactory(provider);
  }

  public static ResetPinUseCase newInstance(PinRepository card) {
    return new ResetPinUseCase(card);
  }

  @Override
  public ResetPinUseCase get() {
    return newInstance(provider.get());
  }
}
