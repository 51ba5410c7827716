/*
 * Shared PaymentInput built using only its constructor's default values.
 */
package app.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput

val EMPTY = PaymentInput()
