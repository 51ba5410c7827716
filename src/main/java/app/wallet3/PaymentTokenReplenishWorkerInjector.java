/*
 * Member injector that assigns a WalletRepositoryImpl to the walletRepository field of an existing
 * PaymentTokenReplenishWorker.
 */
package app.wallet3;

import com.belleto.mobile.data.wallet.PaymentTokenReplenishWorker;

public final class PaymentTokenReplenishWorkerInjector  {
  public static void injectWalletRepository(PaymentTokenReplenishWorker instance,
      WalletRepositoryImpl walletRepository) {
    instance.walletRepository = walletRepository;
  }

}
