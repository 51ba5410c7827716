/*
 * Backs a view for one resolved phone number: paymentTitle returns the number itself, and
 * observeSuggestedPayments returns the optional contact name unchanged. showEmptyState needs an
 * attached router because it uses requireRouter, and shows a message built from the selected
 * customer's name and the repository's customer id. hideLoading forwards to the confirmation
 * listener's onConfirmed.
 */
package com.belleto.mobile.business.transfer.alias.invitation

import alias3.AliasResolvingInteractor
import app.cydetix.ConfirmationListener
import app.cydetix.AliasInvitationMessageView
import app.cydetix.SuggestedPaymentsView
import app.factories.core3.SelectedCustomer
import functional.util.Optional
import app.router.RouterInteractor

class ObneVikInteractorImpl(
    private val aliasResolvingRepository: AliasResolvingInteractor,
    override val phoneContactName: Optional<String>,
    override val resolvedPhoneNumber: String,
    private val selectedCustomer: SelectedCustomer,
    private val listener: ConfirmationListener
) : RouterInteractor<AliasInvitationMessageView>(), SuggestedPaymentsView {

    override val paymentTitle: String
        get() = resolvedPhoneNumber

    override fun observeSuggestedPayments(): Optional<String> {
        return phoneContactName
    }

    override fun showEmptyState() {
        requireRouter().showMessage(selectedCustomer.name, aliasResolvingRepository.getCustomerId())
    }

    override fun hideLoading() {
        listener.onConfirmed()
    }
}
