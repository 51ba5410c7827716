/*
 * Supplies the payment form with a polling setting made of two five-second spans and a message
 * stream built from a reference to randomLoadingMessage, which picks one entry of a string-array
 * resource.
 */
package app.payment.form

import android.app.Application
import app.polling.PollData
import app.transfer2.R
import b40.o_2
import functional.util.TimeSpan
import java.util.Random
import java.util.concurrent.TimeUnit

class LoadingMessages(private val application: Application) : PaymentFormDataSource {

    /**
     * A new PollData is built on each read of this property.
     */
    override val formModel: PollData
        get() = PollData(
            TimeSpan(5L, TimeUnit.SECONDS),
            TimeSpan(5L, TimeUnit.SECONDS)
        )

    override val messageStream: o_2<String>
        get() = o_2
            .o0(this::randomLoadingMessage)

    // Picks a random message from the resources, or null when none are defined
    private fun randomLoadingMessage(): String? {
        val array = application.resources.getStringArray(R.array.transfer_payment_execution_loading_messages)
        val rng = Random()
        return if (array.isNotEmpty()) {
            // nextInt(size) yields 0 to size minus one, so three messages give index 0, 1 or 2.
            array[rng.nextInt(array.size)]
        } else {
            null
        }
    }

}
