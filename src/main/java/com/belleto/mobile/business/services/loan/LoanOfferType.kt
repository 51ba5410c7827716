package com.belleto.mobile.business.services.loan

/**
 * The kind of a loan offer; a kind the app does not know reads as UNKNOWN.
 */
enum class LoanOfferType {
    SMALL_LOAN,
    UNKNOWN
}
