/*
 * Carries a root-detection result and a throwable for the biometric onboarding error screen.
 */
package app.presentation.factories

import app.auth2.RootDetectionResult

data class BiometricOnboardingErrorViewState(
    val errorType: RootDetectionResult? = null,
    val fatalError: Throwable? = null
)
