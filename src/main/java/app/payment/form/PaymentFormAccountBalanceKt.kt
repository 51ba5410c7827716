/*
 * Copies a Balance's funds and currency into PaymentFormAccountBalance.
 */
package app.payment.form

import account.selection.Balance

fun Balance.toAccountBalance(): PaymentFormAccountBalance {
    return PaymentFormAccountBalance(availableFunds, currency)
}
