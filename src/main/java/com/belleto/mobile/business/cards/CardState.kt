package com.belleto.mobile.business.cards

import androidx.annotation.Keep

@Keep
enum class CardState {

    /**
     * Card is activated.
     */
    ACTIVE,

    /**
     * Card is blocked.
     */
    BLOCKED,

    /**
     * Card is not issued.
     */
    NOT_ISSUED,

    /**
     * The state is unknown.
     */
    UNKNOWN;

}
