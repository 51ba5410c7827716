/*
 * Contract with two calls, one to open the wallet and one to close it.
 */
package app.wallet2

interface WalletRouter {
    fun openWallet()
    fun closeWallet()
}
