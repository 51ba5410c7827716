/*
 * Extension properties supply fallback values for nullable fields of contactless transaction data.
 */
package app.wallet3

import com.sybetra.mtp.MeaContactlessTransactionData
import com.sybetra.mtp.MeaHceService
import java.util.Currency
import java.util.Locale

internal val hceServiceName: String = checkNotNull(MeaHceService::class.java.canonicalName)

internal val MeaContactlessTransactionData.amoundRequired: Double
  get() = amount ?: 0.0

/**
 * Falls back to the currency of the default locale; Currency.getInstance throws if that locale has
 * no supported country.
 */
internal val MeaContactlessTransactionData.currencyRequired: Currency
  get() = currency ?: Currency.getInstance(Locale.getDefault())

internal val MeaContactlessTransactionData.merchantNonNull: String
  get() = merchantAndLocation ?: ""

internal val MeaContactlessTransactionData?.safeIdHex: String
  get() = this?.transactionIdHexString ?: ""
