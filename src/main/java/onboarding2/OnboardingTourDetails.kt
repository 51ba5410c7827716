package onboarding2

/**
 * Animation loops unless animationLooping is explicitly set to false.
 */
data class OnboardingTourDetails(
    val id: String,
    val priority: Int,
    val titleRes: Int,
    val textRes: Int,
    val animationRes: Int,
    val animationLooping: Boolean = true
) {
    /** The fields under the names that the tour's view and node read them by. */
    val tourId: String get() = id
    val title: Int get() = titleRes
    val text: Int get() = textRes
    val loopAnimation: Boolean get() = animationLooping
}
