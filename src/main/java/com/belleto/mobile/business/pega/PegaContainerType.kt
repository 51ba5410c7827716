package com.belleto.mobile.business.pega

import androidx.annotation.Keep

/**
 * Only OVERVIEW with TOP lists every offer; other pairs show at most one.
 */
@Keep
enum class PegaContainerType {
    TOP, // Container on top
    MIDDLE // Container in the middle
    , UNKNOWN
}
