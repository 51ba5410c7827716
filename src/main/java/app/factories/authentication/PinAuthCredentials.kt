/*
 * Groups a user id, an app id and a Signature into one data value.
 */
package app.factories.authentication

import java.security.Signature

data class PinAuthCredentials(
    val userId: String,
    val mobileAppId: String,
    val signature: Signature
)
