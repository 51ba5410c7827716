package wallet.onboarding

/**
 * User actions inside an onboarding step: back, start, finish and skip.
 */
interface StepNavigator {
    fun onBackPressed()
    fun onStart()
    fun onComplete2(): Unit = onComplete()
    fun onSkip(): Unit = onboardingStepCompleted()

    /** onComplete2 and onSkip under the other names the steps write; each name yields the other. */
    fun onComplete(): Unit = onComplete2()
    fun onboardingStepCompleted(): Unit = onSkip()
}
