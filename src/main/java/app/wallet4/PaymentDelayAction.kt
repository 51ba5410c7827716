/*
 * Adds payment scheduling at a given timestamp to SignatureStore.
 */
package app.wallet4

import io.reactivex.Completable

interface PaymentDelayAction : SignatureStore {

  fun schedulePayment(timestamp: Long): Completable
}
