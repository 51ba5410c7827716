/*
 * A Throwable carrying a numeric code, printed with its message by toString.
 */
package app.wallet4

class DigitizationError(message: String, val code: Int) : Throwable(message) {
  override fun toString(): String = "DigitizationError(message=$message, code=$code)"
}
