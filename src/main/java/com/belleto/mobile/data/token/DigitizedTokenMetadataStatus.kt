/*
 * There are two metadata states. @Keep stops shrinking from renaming the constants that JSON
 * status names are matched against.
 */
package com.belleto.mobile.data.token

import androidx.annotation.Keep

@Keep
enum class DigitizedTokenMetadataStatus {
    ACTIVE, INACTIVE,
}
