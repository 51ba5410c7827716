package app.transfer2

import lv.belleto.mobile.R

/**
 * The texts of the transfer search's result rows, by the names their view holder reads.
 */
object Strings {
    val predictionAmountFormat: Int = R.string.transfer_search_prediction_amount
    val predictionRecipientNameFormat: Int = R.string.transfer_search_prediction_recipient_name
    val predictionRecipientIbanFormat: Int = R.string.transfer_search_prediction_recipient_iban
    val predictionFallback: Int = R.string.transfer_search_prediction_fallback
    val phoneContactTitle: Int = R.string.transfer_search_phone_contact
    val phoneNumberPredictionTitle: Int = R.string.transfer_search_phone_number_prediction
}
