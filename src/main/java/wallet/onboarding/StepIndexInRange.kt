/*
 * Passes pairs whose index is below steps.size. Negative indexes pass, so with three steps -1
 * passes and 3 fails.
 */
package wallet.onboarding

class StepIndexInRange(
    val steps: List<() -> OnboardingStep>
) : io.reactivex.functions.Predicate<Pair<Int, Int>> {
    override fun test(index: Pair<Int, Int>) = isIndexInRange(index)

    fun isIndexInRange(index: Pair<Int, Int>): Boolean =
        index.first < steps.size
}
