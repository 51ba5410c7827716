package com.belleto.mobile.business.overview.saving.topup

/**
 * How often a standing order pays; UNKNOWN stands for a value the app does not know.
 */
enum class StandingOrderFrequency {
    DAILY,
    WEEKLY,
    MONTHLY,
    QUARTERLY,
    SEMIANNUALLY,
    YEARLY,
    UNKNOWN
}
