package app.wallet4

import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import java.security.Signature

interface SignatureStore {

    fun observeLatestTimestamp(): Observable<Optional<Long>>

    /**
     * signature defaults to null, so an event may be persisted without one.
     */
    fun persist(
        event: PaymentEvent,
        signature: Signature? = null
    ): Completable

    fun deleteOlderThan(timestamp: Long): Completable
}
