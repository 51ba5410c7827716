/*
 * Enum of EC and RSA; @Keep stops shrinkers from removing or renaming the constants.
 */
package com.belleto.mobile.data.ordering

import androidx.annotation.Keep

@Keep
enum class KeyGenerationAlgorithm {
    EC,
    RSA
}
