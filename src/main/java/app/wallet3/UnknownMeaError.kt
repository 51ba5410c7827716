/*
 * A single shared MeaError with constant fields; getName returns the same text as getMessage.
 */
package app.wallet3

import com.sybetra.mtp.MeaError

internal object UnknownMeaError : MeaError {
  override fun getName(): String = getMessage()
  override fun getCardId(): String = "Unknown card id"
  override fun getCode(): Int = -666
  override fun getMessage(): String = "Unknown MEA error"
  override fun getRemoteResponseId(): String = ""
}
