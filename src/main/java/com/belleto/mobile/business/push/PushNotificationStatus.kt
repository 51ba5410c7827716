/*
 * Push notification states paired with integer codes, unknown being -1.
 */
package com.belleto.mobile.business.push

enum class PushNotificationStatus(val value: Int) {

  UNKNOWN(-1),
  ENABLED(1),
  DISABLED(0)
}
