package app.cydetix

import functional.util.Optional

interface SuggestedPaymentsView {

    val paymentTitle: String

    fun showEmptyState()

    fun hideLoading()

    /**
     * Returns an Optional, so callers must handle an absent value.
     */
    fun observeSuggestedPayments(): Optional<String>

    /** observeSuggestedPayments and paymentTitle under the names the alias invitation's presenter reads. */
    val phoneContactName: Optional<String> get() = observeSuggestedPayments()
    val resolvedPhoneNumber: String get() = paymentTitle
}
