/*
 * Checks how PaymentEvent values map to wallet log payloads. A payment keeps its type, timestamp,
 * card, transaction and currency, and its merchant text is cleaned and cut. An HVT authentication
 * has no amount, and an idle event becomes a limit reset with no card.
 */
package app.wallet3

import app.wallet4.PaymentEvent
import com.belleto.mobile.data.wallet.WalletLogType
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * What the phone logs to the bank about each contactless payment and authentication.
 */
class WalletLogMapperTest {

    @Test
    fun aPaymentIsLoggedWithItsMerchantCleaned() {
        // The merchant text is 14 characters plus 200 x's, well past the 128 the payload keeps.
        val event = PaymentEvent.Payment("card-1", "tx-9", 12.5, Currency.getInstance("EUR"), "Café #12, Riga" + "x".repeat(200))

        val payload = event.toWalletLogPayload()

        assertEquals(WalletLogType.PAYMENT, payload.paymentType)
        assertEquals(event.timestamp, payload.createdAt)
        assertEquals("card-1", payload.paymentCardId)
        assertEquals("tx-9", payload.transactionId)
        assertEquals("EUR", payload.currency)
        assertEquals(128, payload.merchantAndLocation!!.length)
        // Café #12, Riga becomes Caf 12, Riga once é and # are dropped, which is 12 characters; 4
        // x's then make up the 16.
        assertEquals("Caf 12, Rigaxxxx", payload.merchantAndLocation!!.take(16))
    }

    @Test
    fun authenticationsAndLimitResetsCarryNoAmount() {
        val authentication = PaymentEvent.HvtAuthentication("card-1", null).toWalletLogPayload()
        assertEquals(WalletLogType.HVT_AUTHENTICATION, authentication.paymentType)
        assertNull(authentication.amount)

        val reset = PaymentEvent.IdlePaymentEvent().toWalletLogPayload()
        assertEquals(WalletLogType.LVT_LIMIT_RESET, reset.paymentType)
        assertNull(reset.paymentCardId)
    }
}
