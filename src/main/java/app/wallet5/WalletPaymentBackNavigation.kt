/*
 * Contract with a single call for navigating back from wallet payment.
 */
package app.wallet5

interface WalletPaymentBackNavigation {

    fun navigateBack()
}
