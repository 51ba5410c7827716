/*
 * Chooses which credit amount showCreditLimitMessage prefills into the payment.
 */
package com.belleto.mobile.business.overview.pelrenix

enum class CreditLimitAmountType {
    FULL_AMOUNT,
    INTEREST_ACCRUING_AMOUNT
}
