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
    fun hideError()
}
