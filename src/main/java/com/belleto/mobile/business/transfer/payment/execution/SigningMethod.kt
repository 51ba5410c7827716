package com.belleto.mobile.business.transfer.payment.execution

/**
 * How the bank asks the user to sign a payment; UNKNOWN for a method this version doesn't know.
 */
enum class SigningMethod {
    MOBILE_ID,
    SMART_ID,
    SIMPLE_ID,
    PIN_CALCULATOR,
    UNKNOWN
}
