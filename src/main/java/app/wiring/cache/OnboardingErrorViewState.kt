/*
 * Value holder for what the onboarding error view renders. Both fields are optional and default to
 * null. Equality treats two null fields as equal, and hashCode counts a null field as 0.
 */
package app.wiring.cache

class OnboardingErrorViewState(val information : OnboardingErrorInformation? = null,
                               val fatalError: Throwable? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingErrorViewState) return false

        if (information != other.information) return false
        if (fatalError != other.fatalError) return false

        return true
    }

    override fun hashCode(): Int {
        var result = information?.hashCode() ?: 0
        result = 31 * result + (fatalError?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OnboardingErrorHandlerViewState(information=$information, fatalError=$fatalError)"
    }
}
