/*
 * Callback interface with one hook for when onboarding has completed.
 */
package app.onboarding3

interface ConfirmationListener {
    fun onboardingCompleted()
}
