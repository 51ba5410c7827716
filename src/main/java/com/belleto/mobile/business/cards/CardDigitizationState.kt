/*
 * Enumerates card digitization states, plus UNKNOWN for anything else reported.
 */
package com.belleto.mobile.business.cards

enum class CardDigitizationState {

    DIGITIZATION_STARTED,
    DIGITIZED,
    PROVISIONED,
    PROVISION_FAILED,
    ACTIVE,
    SUSPENDED,
    MARKED_FOR_DELETION,
    UNKNOWN

}
