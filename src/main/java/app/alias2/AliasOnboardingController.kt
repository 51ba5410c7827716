/*
 * Two-call contract for ending or resetting alias onboarding.
 */
package app.alias2

interface AliasOnboardingController {
    fun finish()
    fun reset()
}
