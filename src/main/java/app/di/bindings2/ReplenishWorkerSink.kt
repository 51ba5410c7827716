/*
 * Declares a second injection point for PaymentTokenReplenishWorker, with a worker parameter.
 */
package app.di.bindings2

import com.belleto.mobile.data.wallet.PaymentTokenReplenishWorker

interface ReplenishWorkerSink {

    fun injectReplenishWorker(worker: PaymentTokenReplenishWorker)
}
