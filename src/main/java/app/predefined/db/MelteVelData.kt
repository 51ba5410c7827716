package app.predefined.db

import java.math.BigDecimal
import meltevel.MelteVel

/**
 * Local row for one predefined payment, scoped by customerId so several customers can share the
 * table.
 */
data class MelteVelData(
    val localId: Long? = null,
    val customerId: String,
    val melteVelId: String,
    val melteVelName: String,
    val senderAccountId: String?,
    val recipientName: String?,
    val recipientIban: String?,
    val amount: BigDecimal?,
    val currency: String?,
    val description: String?,
    val referenceNumber: String?
) {

  /**
   * Drops localId and customerId, which the domain object does not take.
   */
  fun toMelteVel(): MelteVel = MelteVel(
      melteVelId = melteVelId,
      melteVelName = melteVelName,
      senderAccountId = senderAccountId,
      recipientName = recipientName,
      recipientIban = recipientIban,
      amount = amount,
      currency = currency,
      description = description,
      referenceNumber = referenceNumber
  )
}
