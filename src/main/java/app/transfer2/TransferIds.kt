package app.transfer2

import lv.belleto.mobile.R

/**
 * The ids that the transfer item's children's transitions target: the payment request's screen,
 * which slides out over the transfer screen.
 */
object TransferIds {
    val overlayView: Int = R.id.transfer_payment_request_overlay
}
