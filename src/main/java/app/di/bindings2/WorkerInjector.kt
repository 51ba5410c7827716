package app.di.bindings2

import android.content.Context
import com.belleto.mobile.data.wallet.PaymentTokenReplenishWorker

/**
 * Finds the injector of the replenish worker: the application, which provides ReplenishWorkerSink.
 */
object WorkerInjector {

    fun get(context: Context): Injector = Injector(context.applicationContext as ReplenishWorkerSink)

    class Injector(private val sink: ReplenishWorkerSink) {
        fun inject(worker: PaymentTokenReplenishWorker) = sink.injectReplenishWorker(worker)
    }
}
