/*
 * Supplies form poll data plus a stream of string messages.
 */
package app.payment.form

import app.polling.PollData
import b40.o_2

internal interface PaymentFormDataSource {

    val formModel: PollData

    val messageStream: o_2<String>

}
