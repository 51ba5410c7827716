/*
 * Choices offered after a failed payment; retryOptionListener turns each retry choice into a
 * priority.
 */
package com.belleto.mobile.business.transfer.payment.form

enum class PaymentFailureAction {
    TRY_AGAIN,
    TRY_AGAIN_AS_REGULAR,
    CANCEL
}
