/*
 * Carries the flag that switches off and disables the onboarding switch.
 */
package app.biometric.onboarding

data class BiometricOnboardingViewState(
	val disabled: Boolean = false
)
