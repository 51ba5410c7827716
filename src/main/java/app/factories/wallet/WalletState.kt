/*
 * Immutable pairing of a WalletId with its default-payment-application flag.
 */
package app.factories.wallet

import com.belleto.mobile.business.cards.token.WalletId

data class WalletState(val walletId: WalletId, val isSetAsDefaultPaymentApplication: Boolean)
