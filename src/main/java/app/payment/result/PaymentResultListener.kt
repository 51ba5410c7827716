/*
 * Listener that receives the payment result once it is delivered.
 */
package app.payment.result

import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

interface PaymentResultListener {

    fun onResult(result: PaymentResult)
}
