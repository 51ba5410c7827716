package wallet.onboarding

/**
 * User actions inside an onboarding step: back, start, finish and skip.
 */
interface StepNavigator {
    fun onBackPressed()
    fun onStart()
    fun onFinish()
    fun onSkip()
}
