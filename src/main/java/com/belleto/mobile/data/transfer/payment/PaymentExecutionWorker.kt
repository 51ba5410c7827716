/*
 * Runs one prepared payment as a WorkManager job. createWork defers to startPaymentWork, which
 * gets the payment data component from the application context, runs its
 * executePreparedPaymentUseCase with the id from the input data, and maps completion to a success
 * result. A failed payment is logged and turned into completion, and a missing component is logged
 * too, so both paths return Result.success.
 */
package com.belleto.mobile.data.transfer.payment

import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionUuid
import io.reactivex.Single
import payment.providePaymentDataComponent

internal class PaymentExecutionWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    companion object {

        private const val TAG = "PaymentExecutionWorker"

        private fun startPaymentWork(worker: PaymentExecutionWorker): Single<Result> {
            Log.i(TAG, "Payment execution job started for ${worker.paymentExecutionUuid}")

            // The component and use case may each be null; either null falls through to the run
            // block below.
            return worker.appContext
                .providePaymentDataComponent()
                ?.executePreparedPaymentUseCase()
                ?.let { executePayment ->
                    executePayment(worker.paymentExecutionUuid)
                        .doOnError { throwable: Throwable -> worker.onPaymentError(throwable) }
                        .onErrorComplete()
                        .andThen(Single.fromCallable { worker.onPaymentExecuted() })
                }
                ?: run {
                    Log.e(TAG, "Payment execution job could not retrieve payment execution implementation")
                    Single.just(Result.success())
                }
        }

    }

    /**
     * Read once, at construction, from the "payment_execution_uuid" input key.
     */
    private val paymentExecutionUuid: String = workerParams.inputData
        .getString("payment_execution_uuid") as PaymentExecutionUuid

    /**
     * Single.defer delays the component lookup and the payment call until WorkManager subscribes.
     */
    override fun createWork(): Single<Result> = Single.defer { startPaymentWork(this) }

    private fun onPaymentError(throwable: Throwable) {
        Log.e(TAG, "Critical error while executing payment: $paymentExecutionUuid", throwable)
    }

    private fun onPaymentExecuted(): Result {
        Log.i(TAG, "Payment execution job completed for $paymentExecutionUuid")
        return Result.success()
    }
}
