/*
 * Callback pair for showing and hiding a loading state.
 */
package app.onboarding3

interface WalletSetupListener {
    fun showLoading()
    fun hideLoading()
}
