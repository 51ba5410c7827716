/*
 * Verification view state holding only an optional fatal error, null by default.
 */
package app.phoneverification

data class PhoneNumberVerificationViewState(
  val fatalError: Throwable? = null
)
