/*
 * Groups four lists of step factories; each factory builds its step only when called.
 */
package wallet.onboarding

interface OnboardingSteps {
    val steps: List<() -> OnboardingStep>
    val alternativeSteps: List<() -> OnboardingStep>
    val extraSteps: List<() -> OnboardingStep>
    val fallbackSteps: List<() -> OnboardingStep>
}
