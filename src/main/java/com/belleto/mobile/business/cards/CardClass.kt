package com.belleto.mobile.business.cards

import androidx.annotation.Keep

@Keep
enum class CardClass(val id: Int) {

    /**
     * Credit card.
     */
    CREDIT(1),

    /**
     * Debit card.
     */
    DEBIT(2),

    /**
     * An unknown card type.
     */
    UNKNOWN(3);

}
