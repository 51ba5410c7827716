package wallet.onboarding

class StepIndexInRange(
    val steps: List<() -> OnboardingStep>
) {
    /**
     * Only the upper bound is checked, so a negative index still passes.
     */
    fun isIndexInRange(index: Pair<Int, Int>): Boolean =
        index.first < steps.size
}
