/*
 * Enumerates offer action outcomes; @Keep stops shrinkers from removing or renaming the constants.
 */
package com.belleto.mobile.data.pega

import androidx.annotation.Keep

@Keep
enum class PegaActionOutcome {
    ACCEPTED,
    DECLINED,
    READ,
    UNKNOWN
}
