/*
 * On activation, closes the PFM screen node. It then reads whether the selected customer is
 * onboarded to PFM and flips that state through the onboarding source. A Success result reopens
 * the node, and an ErrorResult is shown against the same node key. The subscription is handed to
 * autoDispose.
 */
package com.belleto.mobile.business.overview.expenses.preferences

import functional.util.QueryResult
import common.subscribeSafely
import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import app.overview.nodes.NodeView
import app.overview.pfm.AccountsSource
import app.factories.pfm.PfmScreen

class PfmPreferencesInteractorImpl(
    private val customerRepository: CustomerListView,
    private val pfmOnboardingRepository: AccountsSource,
    private val selectedCustomer: SelectedCustomer,
    private val listener: NodeView
) : RouterInteractor<PfmScreen>() {

    /**
     * The class reference is the single key for closing, opening and error reporting, so all three
     * listener calls target the same node.
     */
    private val viewKey = PfmScreen::class

    override fun onActivate() {
        // The node is closed before the toggle, so it comes back only on Success; any result that
        // is neither Success nor an ErrorResult leaves it closed.
        listener.closeNode(viewKey)

        // The id is read once, so the onboarding check and the toggle act on the same customer.
        val customerId = selectedCustomer.id
        autoDispose(
            customerRepository.isCustomerOnboardedToPfm(customerId)
                .flatMap {
                    // Toggles the onboarding state: onboarded customers are offboarded and vice versa
                    val query = if (it) {
                        pfmOnboardingRepository.offboard(customerId)
                    } else {
                        pfmOnboardingRepository.onboard(customerId)
                    }
                    query
                }
                .subscribeSafely(onSuccess = {
                    if (it == QueryResult.Success) {
                        listener.openNode(viewKey)
                    } else if (it is QueryResult.ErrorResult) {
                        listener.showError(it.error, viewKey)
                    }
                })
        )
    }

}
