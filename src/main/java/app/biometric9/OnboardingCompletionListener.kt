/*
 * A single-callback contract whose implementers react in onOnboardingComplete.
 */
package app.biometric9

interface OnboardingCompletionListener {
    fun onOnboardingComplete()
}
