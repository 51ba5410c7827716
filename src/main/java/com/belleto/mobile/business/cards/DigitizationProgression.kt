package com.belleto.mobile.business.cards

import androidx.annotation.Keep

@Keep
enum class DigitizationProgression {

    /**
     * Digitization does not apply to this card.
     */
    NOT_APPLICABLE,

    /**
     * Digitization has been started but is not finished.
     */
    DIGITIZATION_IN_PROGRESS,

    /**
     * Provisioning of the card failed.
     */
    PROVISIONING_FAILED;

}
