/*
 * Names two signing algorithms; @Keep stops code shrinking from removing or renaming them.
 */
package com.belleto.mobile.data.ordering

import androidx.annotation.Keep

@Keep
enum class SigningHashAlgorithm {

  SHA512withECDSA,

  SHA256withRSA;

}
