package com.belleto.mobile.business.pega

import androidx.annotation.Keep

/**
 * Sent with the container in each offer query and used to cap offer count.
 */
@Keep
enum class PegaTouchpoint {

    OVERVIEW,
    TRANSFERS,
    CARDS,
    SERVICES,

    UNKNOWN
}
