/*
 * Copies a wallet's id and default-payment flag into a list item.
 */
package app.di.modules

import app.factories.wallet.WalletState

fun WalletState.toWalletStateItem() = WalletStateItem(
    walletId = this.walletId,
    isSetAsDefault = this.isSetAsDefaultPaymentApplication
)
