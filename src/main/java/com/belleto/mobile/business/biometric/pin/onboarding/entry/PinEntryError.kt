/*
 * Three PIN entry error cases: invalid form, too simple and no match.
 */
package com.belleto.mobile.business.biometric.pin.onboarding.entry

enum class PinEntryError {
    PIN_INVALID_FORM,
    PIN_TOO_SIMPLE,
    PIN_NO_MATCH
}
