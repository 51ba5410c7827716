package alias3

import com.belleto.mobile.business.transfer.payment.PaymentInput

/**
 * The listener of the phone-number alias resolving (the transfer search's contact plug-in): the
 * payment to the account that the number resolved to, or none when the resolving ends without one.
 */
interface AliasResolvingListener {

    fun onAliasResolved(input: PaymentInput?)

    /** A resolved alias's payment, under the name that the resolving's result handler calls. */
    fun onPaymentInput(input: PaymentInput) = onAliasResolved(input)

    /** The end of the resolving without a payment (back, or the invitation confirmed). */
    fun onFinished() = onAliasResolved(null)
}
