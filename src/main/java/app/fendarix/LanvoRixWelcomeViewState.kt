package app.fendarix

/**
 * A default-constructed state hides the add-to-Google-Pay button.
 */
data class LanvoRixWelcomeViewState(
    val googlePayOnboardingAvailable: Boolean = false
)
