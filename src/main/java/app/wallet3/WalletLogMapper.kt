/*
 * Converts each PaymentEvent subtype into a WalletLogPayload, copying only the fields that subtype
 * carries.
 */
package app.wallet3

import app.wallet4.PaymentEvent
import com.belleto.mobile.data.wallet.WalletLogPayload
import com.belleto.mobile.data.wallet.WalletLogType

internal fun PaymentEvent.toWalletLogPayload(): WalletLogPayload {

  // Keeps only ASCII letters, digits, spaces and . , : ; ( ), then cuts the result to 128
  // characters; for example "Café-Bar #1" becomes "CafBar 1".
  fun toMerchant(merchant: String): String {
    return merchant
      .replace("[^A-Za-z0-9.,:;() ]".toRegex(), "")
      .take(128)
  }

  // This when has no else branch, so it must cover every PaymentEvent subtype; adding a new
  // subtype stops compilation here until it is handled.
  return when (this) {
    is PaymentEvent.IdlePaymentEvent -> {
      WalletLogPayload(
        paymentType = WalletLogType.LVT_LIMIT_RESET,
        createdAt = timestamp
      )
    }
    is PaymentEvent.HvtAuthentication -> {
      WalletLogPayload(
        paymentType = WalletLogType.HVT_AUTHENTICATION,
        createdAt = timestamp,
        paymentCardId = paymentCardId,
        transactionId = transactionId
      )
    }
    is PaymentEvent.Payment -> {
      WalletLogPayload(
        paymentType = WalletLogType.PAYMENT,
        createdAt = timestamp,
        paymentCardId = paymentCardId,
        transactionId = transactionId,
        amount = amount,
        currency = currency.toString(),
        merchantAndLocation = toMerchant(merchantAndLocation)
      )
    }
  }
}
