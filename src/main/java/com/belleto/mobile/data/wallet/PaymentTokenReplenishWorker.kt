/*
 * Asks the wallet repository to replenish payment tokens for one card, then waits for the outcome.
 * createWork merges two Rx sources. One is the digitization result stream, filtered to this card's
 * replenish events. The other is a replenish call started after five seconds, which emits only
 * when that call reports failure. Whichever source emits first becomes the single work Result.
 * Injection in init must finish before createWork reads walletRepository.
 */
package com.belleto.mobile.data.wallet

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import app.cards.DigitizationResult.ReplenishCompleted
import app.cards.DigitizationResult.ReplenishFailed
import app.di.bindings2.WorkerInjector
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.Log
import app.wallet3.WalletRepositoryImpl

class PaymentTokenReplenishWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : RxWorker(appContext, workerParams) {

    @Inject lateinit var walletRepository: WalletRepositoryImpl

    /**
     * Read once at construction; if the "card_id" input is absent, the cast throws and the worker
     * is never created.
     */
    private val cardId = workerParams.inputData.getString(
        "card_id"
    ) as String

    init {
        WorkerInjector
            .get(appContext)
            .inject(worker = this)
    }

    override fun createWork(): Single<Result> {
        // firstOrError takes the first Result from either source and disposes the other
        // subscription. If both sources complete without emitting, the Single errors.
        return Observable
            .merge<Result>(
                walletRepository
                    .observeDigitizationResults()
                    .filter { it.digitizedCardId == cardId && (it is ReplenishCompleted || it is ReplenishFailed) }
                    .map {
                        if (it is ReplenishCompleted) {
                            Result.success()
                        } else {
                            // A ReplenishFailed event returns retry, so WorkManager schedules the
                            // job again. A failed direct call returns failure, which ends the
                            // work.
                            Result.retry()
                        }
                    },
                Completable
                    .timer(5, TimeUnit.SECONDS)
                    // A successful replenish shows up in the card change stream above,
                    // so this stream only turns a failed replenish into a failure result.
                    .andThen(walletRepository.replenishPaymentTokens(cardId))
                    .filter { isSuccess -> !isSuccess }
                    .map { isSuccess ->
                        Log.w("Replenish failed, cancelling work for $cardId")
                        Result.failure()
                    }
                    .toObservable()
            )
            .firstOrError()
    }
}
