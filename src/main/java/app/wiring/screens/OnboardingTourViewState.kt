package app.wiring.screens

/**
 * Defaults give the first page, with Next rather than Finish.
 */
data class OnboardingTourViewState(

    /*
     * Adapter position positioned now
     */
    val selectedPosition: Int = 0,

    val showFinish: Boolean = false
)
