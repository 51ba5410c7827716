/*
 * The defaults show the system settings row and no wallet rows.
 */
package app.di.modules

data class WalletPreferencesViewState(
    val systemSettingsItemVisible: Boolean = true,
    val walletStateItems: List<WalletStateItem>? = null
)
