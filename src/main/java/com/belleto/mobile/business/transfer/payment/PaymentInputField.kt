/*
 * Identifies which payment input field something refers to, with UNKNOWN as the fallback.
 */
package com.belleto.mobile.business.transfer.payment

import androidx.annotation.Keep

@Keep
enum class PaymentInputField {

    UNKNOWN,
    SENDER_ACCOUNT_ID,
    AMOUNT,
    RECIPIENT_NAME,
    RECIPIENT_IBAN,
    DESCRIPTION,
    REFERENCE_NUMBER

}
