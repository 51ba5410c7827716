package app.transfer2

import lv.belleto.mobile.R

/**
 * The layouts of the transfer item's children, by the names their components read.
 */
object TransferLayouts {
    val paymentRequest: Int = R.layout.transfer_payment_request
}
