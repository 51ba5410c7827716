/*
 * Holds only an optional fatal error, null by default.
 */
package app.providers.cards

data class WalletOnboardingDefaultPayAppViewState (
    val fatalError: Throwable? = null
)
