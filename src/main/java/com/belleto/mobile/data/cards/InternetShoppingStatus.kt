/*
 * Two internet shopping states; @Keep preserves them through code shrinking.
 */
package com.belleto.mobile.data.cards

import androidx.annotation.Keep

@Keep
enum class InternetShoppingStatus {
  ACTIVE,
  BLOCKED
}
