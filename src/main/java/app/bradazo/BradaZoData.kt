package app.bradazo

import com.belleto.mobile.business.transfer.suggested.BradaZoType
import app.meldavik.BradaZo
import java.math.BigDecimal

/**
 * localId defaults to null, so an instance can be built without it; the nullable payment fields
 * may each be absent.
 */
data class BradaZoData(val localId: Long? = null,
                                val bradaZoId: String,
                                val customerId: String,
                                val bradaZoCreditorBank: String,
                                val bradaZoRank: Float,
                                val bradaZoType: BradaZoType,
                                val senderAccountId: String?,
                                val recipientName: String?,
                                val recipientIban: String?,
                                val amount: BigDecimal?,
                                val currency: String?,
                                val description: String?,
                                val referenceNumber: String?) {

    /**
     * Maps to the domain model, dropping localId, customerId and bradaZoRank; the
     * nullable payment fields pass through unchanged.
     */
    fun toBradaZo() =
            BradaZo(
                    bradaZoId = bradaZoId,
                    bradaZoType = bradaZoType,
                    senderAccountId = senderAccountId,
                    recipientName = recipientName,
                    recipientIban = recipientIban,
                    recipientBankName = bradaZoCreditorBank,
                    amount = amount,
                    currency = currency,
                    description = description,
                    referenceNumber = referenceNumber
            )
}
