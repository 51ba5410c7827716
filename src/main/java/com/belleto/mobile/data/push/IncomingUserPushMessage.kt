/*
 * Carries a user push payload with required title and body, which can be converted to
 * UserPushMessage with a caller-supplied type.
 */
package com.belleto.mobile.data.push

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.push.UserPushMessage

@JsonClass(generateAdapter = true)
data class IncomingUserPushMessage(
    val title: String,
    val body: String,
    val ownerCustomerId: String?
) {
    fun toUserPushMessage(type: String) = UserPushMessage(type, title, body, ownerCustomerId)
}
