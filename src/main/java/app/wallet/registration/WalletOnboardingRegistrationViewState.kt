/*
 * Immutable screen state whose defaults give a screen with no loader and neither error shown.
 */
package app.wallet.registration

data class WalletOnboardingRegistrationViewState(
    val loading: Boolean = false,
    val retryableError: Throwable? = null,
    val fatalError: Throwable? = null
)
