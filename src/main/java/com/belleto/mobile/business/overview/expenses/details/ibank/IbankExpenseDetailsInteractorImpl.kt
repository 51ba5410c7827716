/*
 * Drives an ibank expense details screen from the same per-customer feature value. False sends the
 * router back. True opens card settings with the statement repository's PFM repository and
 * disables the default card. showError only disables the default card, and a finished PFM
 * onboarding opens card settings and enables it. Every routing call goes through requireRouter.
 */
package com.belleto.mobile.business.overview.expenses.details.ibank

import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.factories.ibank.CardSettingsActions
import app.factories.ibank.DefaultCardView
import app.factory.interactor.StatementRepository
import app.overview.pfm.ErrorView
import app.router.RouterInteractor
import functional.util.subscribeBy

internal class IbankExpenseDetailsInteractorImpl(
    private val customerRepository: CustomerListView,
    private val statementRepository: StatementRepository,
    private val selectedCustomer: SelectedCustomer,
    private val listener: DefaultCardView
) : RouterInteractor<CardSettingsActions>(), ErrorView {

    override fun onActivate2() {
        customerRepository.observeFeature(selectedCustomer.id)
            .subscribeBy(
                onNext = { enabled ->
                    if (!enabled) {
                        requireRouter().onBackPressed()
                    } else {
                        requireRouter().showCardSettings(statementRepository.getPfmRepository())
                        // Card settings open again on each true emission, and each one also sets
                        // the default card to disabled.
                        listener.setDefaultCardEnabled(false)
                    }
                }
            ).untilMajorLifecycle()
    }

    override fun showError() {
        listener.setDefaultCardEnabled(false)
    }

    override fun pfmOnboardingCompletedSuccessfully() {
        requireRouter().showCardSettings(statementRepository.getPfmRepository())
        // This is the only place the default card is set to true; onActivate2 and showError both
        // set it to false.
        listener.setDefaultCardEnabled(true)
    }
}
