package wallet.digitization

/**
 * Onboarding cards digitization view state.
 */
internal data class WalletOnboardingDigitizationViewState(
    val loading: Boolean = false,
    val fatalError: Throwable? = null
)
