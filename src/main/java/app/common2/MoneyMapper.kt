/*
 * Converts domain money to ParcelableMoney, mapping the zero constant to the shared
 * ParcelableMoney zero instance.
 */
package app.common2

import app.domain.MonetaryValue
import app.domain.Money

fun MonetaryValue.toParcelableMoney(): ParcelableMoney {
    // Compares with equals here, while the function below checks identity with ===.
    return if (this == Money.constants.zero) {
        ParcelableMoney.Companion.zero()
    } else {
        ParcelableMoney(amount, currency)
    }
}

fun Money.toParcelableMoneyOrNull(): ParcelableMoney? {
    // Copying to locals lets the null checks smart-cast; a null amount or currency gives null.
    val nonNullAmount = amount
    val nonNullCurrency = currency

    return when {
        this === Money.constants.zero -> ParcelableMoney.Companion.zero()
        nonNullAmount != null && nonNullCurrency != null -> {
            ParcelableMoney(nonNullAmount, nonNullCurrency)
        }
        else -> null
    }
}
