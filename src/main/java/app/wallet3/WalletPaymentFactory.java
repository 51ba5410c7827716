/*
 * Dagger factory that builds a new WalletTransactionReceiver around a BackgroundPaymentEventSource
 * taken from its provider each time get() is called.
 */
package app.wallet3;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPaymentFactory implements Factory<WalletTransactionReceiver> {
  /**
   * The field name differs from its type; it supplies a BackgroundPaymentEventSource, which is the
   * type WalletSyncServiceFactory produces.
   */
  public final Provider<BackgroundPaymentEventSource> walletLogSenderProvider;

  public WalletPaymentFactory(
      Provider<BackgroundPaymentEventSource> walletLogSenderProvider) {
    this.walletLogSenderProvider = walletLogSenderProvider;
  }

  @Override
  public WalletTransactionReceiver get() {
    return newInstance(walletLogSenderProvider.get());
  }

  public static WalletPaymentFactory create(
      Provider<BackgroundPaymentEventSource> walletLogSenderProvider) {
    return new WalletPaymentFactory(walletLogSenderProvider);
  }

  public static WalletTransactionReceiver newInstance(
      BackgroundPaymentEventSource walletLogSender) {
    return new WalletTransactionReceiver(walletLogSender);
  }
}
