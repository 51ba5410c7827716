package com.belleto.mobile.business.overview.saving.topup

import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import app.standingorder2.StandingOrder
import app.standingorder2.StandingOrderOverviewActions
import app.standingorder2.StandingOrderRepository
import app.standingorder2.StandingOrderSaveListener
import app.standingorder2.StandingOrderView
import b40.o_2
import b40.w_2
import functional.util.QueryResult

/**
 * Business logic of a savings account's regular top-up management: the standing orders that pay
 * into the account (kept on the device, fetched anew from the bank for the selected customer), a
 * new one made in the internet bank, and back closing the screen.
 */
class RegularTopupManagementInteractorImpl(
    private val standingOrderRepository: StandingOrderRepository,
    private val selectedCustomer: SelectedCustomer,
    private val accountId: String,
    private val listener: StandingOrderSaveListener
) : RouterInteractor<StandingOrderView>(), StandingOrderOverviewActions {

    override fun getTopUpAmounts(): w_2<QueryResult> =
        standingOrderRepository.fetchFrequencies(selectedCustomer.id, accountId)

    override fun getStandingOrders(): o_2<List<StandingOrder>> =
        standingOrderRepository.fetchStandingOrders(accountId)

    override fun onSave() {
        requireRouter().showStandingOrder(standingOrderRepository.getTopUpCategory())
    }

    override fun onCancel() {
        listener.onDone()
    }
}
