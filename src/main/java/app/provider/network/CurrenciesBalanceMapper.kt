/*
 * Copies a Balance field for field into the currencies screen's own balance type.
 */
package app.provider.network

import account.selection.Balance

fun Balance.toCurrenciesBalance(): CurrenciesBalance =
    CurrenciesBalance(currency=currency, availableFunds=availableFunds, reserved=reserved)
