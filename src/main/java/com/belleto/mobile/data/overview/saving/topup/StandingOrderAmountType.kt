package com.belleto.mobile.data.overview.saving.topup

/**
 * What a standing order's amount is: a fixed sum, a percent, the balance or the available
 * balance; UNKNOWN stands for a value the app does not know.
 */
enum class StandingOrderAmountType {
    FIXED_AMOUNT,
    PERCENT,
    BALANCE,
    AVAILABLE_BALANCE,
    UNKNOWN
}
