/*
 * Gives one shared default PaymentPriorities built by its no-argument constructor.
 */
package app.payment2

import com.belleto.mobile.data.transfer.payment.PaymentPriorities

internal object PaymentPrioritiesProvider {

    val defaultPriorities = PaymentPriorities()

}
