/*
 * Supplies WalletPreconditionsHandler objects for Dagger: get() asks the stored Provider for a
 * stream provider of precondition results and passes it through newInstance to the handler's
 * constructor, so every call builds a new handler.
 */
package app.cards;

import dagger.internal.Factory;

import app.router.StreamProvider;
import app.wallet4.WalletPreconditionResult;

import b40.w_2;

import javax.inject.Provider;

public final class CardListFactory implements Factory<WalletPreconditionsHandler> {
  /**
   * Resolved again on each get(); whether it returns the same stream provider each time depends on
   * how this Provider is scoped.
   */
  public final Provider<StreamProvider<w_2<WalletPreconditionResult>>> provider;

  public CardListFactory(Provider<StreamProvider<w_2<WalletPreconditionResult>>> provider) {
    this.provider = provider;
  }

  public static CardListFactory create(
      Provider<StreamProvider<w_2<WalletPreconditionResult>>> provider) {
    return new CardListFactory(provider);
  }

  public static WalletPreconditionsHandler newInstance(
      StreamProvider<w_2<WalletPreconditionResult>> streamProvider) {
    return new WalletPreconditionsHandler(streamProvider);
  }

  @Override
  public WalletPreconditionsHandler get() {
    return newInstance(provider.get());
  }
}
