/*
 * Declares a method that takes a PaymentTokenReplenishWorker to inject into.
 */
package app.di.bindings2

import com.belleto.mobile.data.wallet.PaymentTokenReplenishWorker

interface ReplenishWorkerInjector {
    fun injectReplenishWorker(paymentTokenReplenishWorker: PaymentTokenReplenishWorker)
}
