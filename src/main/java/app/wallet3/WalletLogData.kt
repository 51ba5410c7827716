/*
 * One wallet log record; localId defaults to null and signature may be null.
 */
package app.wallet3

internal data class WalletLogData(
  val localId: Long? = null,
  val payload: String,
  val signature: String?,
  val created: Long
)
