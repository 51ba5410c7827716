/*
 * Host exposing the card stream, the payment result and dismissal for result screens.
 */
package app.payment.result

import app.cards.Card
import b40.o_2
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

interface PaymentResultHost {

    fun getResultState(): o_2<Card>

    fun getResult(): PaymentResult

    fun dismiss()
}
