/*
 * Three contactless payment states; @Keep preserves the constants through code shrinking.
 */
package com.belleto.mobile.data.cards

import androidx.annotation.Keep

@Keep
enum class ContactlessStatus {
  NOT_ALLOWED,
  ENABLED,
  DISABLED
}
