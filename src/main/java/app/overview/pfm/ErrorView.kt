package app.overview.pfm

/**
 * Show and hide are separate, so callers must hide a shown error.
 */
interface ErrorView {
    /**
     * Show error.
     */
    fun showError()

    /**
     * Hide error.
     */
    fun hideError(): Unit = throw UnsupportedOperationException("${javaClass.name} shows no error to hide")

    /** hideError under the name that the PFM onboarding calls when it has ended well; a listener overrides one of them. */
    fun pfmOnboardingCompletedSuccessfully() = hideError()
}
