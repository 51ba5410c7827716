/*
 * Holds an optional fatal error, null by default; toString prints only that field.
 */
package di.payments

data class MposOnboardingViewState(
        val fatalError: Throwable? = null
) {
    override fun toString(): String = "MPosOnboardingViewState(fatalError=$fatalError)"
}
