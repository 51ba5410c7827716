/*
 * Whenever the repository reports a latest timestamp, schedules a payment for it and then deletes
 * entries older than it; an Absent value completes with no work. The subscription lasts until the
 * interactor is deactivated.
 */
package com.belleto.mobile.business.cards.wallet.log

import io.reactivex.Completable
import functional.util.Absent
import functional.util.Some
import functional.util.safeSubscribe
import app.wallet4.PaymentDelayAction
import app.authentication.confirm.ConfirmationView
import app.router.RouterInteractor

internal class WalletLogInteractorImpl(

    private val walletLogRepository: PaymentDelayAction

) : RouterInteractor<ConfirmationView>() {

    override fun onActivate() {
        walletLogRepository.observeLatestTimestamp()
            .flatMapCompletable { logId ->
                when (logId) {
                    Absent -> Completable.complete()
                    is Some<Long> -> {
                        // andThen subscribes to deleteOlderThan only after schedulePayment
                        // completes, so a failed scheduling keeps the older entries.
                        walletLogRepository.schedulePayment(logId.value)
                            .andThen(walletLogRepository.deleteOlderThan(logId.value))
                    }
                }
            }
            .safeSubscribe()
            .untilInteractorDeactivated()
    }

}
