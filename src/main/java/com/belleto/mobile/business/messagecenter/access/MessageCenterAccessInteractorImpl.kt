/*
 * Opens the message center for the selected customer: it loads the customer on activation, exposes
 * its unread count, and routes to a notifications path chosen by customer type.
 */
package com.belleto.mobile.business.messagecenter.access

import app.factories.core3.SelectedCustomer
import app.customer.lookup.CustomerSource
import app.domain.UrlComponents
import io.reactivex.Maybe
import io.reactivex.Observable
import app.factories.messagecenter.CounterView
import app.factories.messagecenter.FlowScreen
import app.factories.messagecenter.FlowStep
import app.router.RouterInteractor
import util.subscribeQuietly
import util.subscribeSimple

class MessageCenterAccessInteractorImpl(
    private val selectedCustomer: SelectedCustomer,
    private val messageCenterRepository: CustomerSource
) : RouterInteractor<FlowScreen>(), CounterView, FlowStep {

    override fun onActivate() {
        addDisposableOnMain(
            messageCenterRepository.loadCustomer(selectedCustomer.id).subscribeQuietly()
        )
    }

    override fun resetCount() {
        // Business customers get the business path, and all others get the private one.
        val domain =  if (selectedCustomer.isBusinessCustomer()) {
            "business/useful/bank/communication/notifications"
        } else {
            "private/home/important/communication/notifications"
        }

        requireRouter().handleUrlComponents(UrlComponents(domain))

        addDisposableOnMain(
            messageCenterRepository.observeAccount(selectedCustomer.id).subscribeSimple()
        )
    }

    override fun nextStep(): Maybe<FlowStep> {
        return Maybe.fromCallable {
            // Runs on each subscription, not when nextStep is called, so every subscriber triggers
            // the navigation again before this step is emitted.
            resetCount()
            this
        }
    }

    override fun observeCount(): Observable<Int> {
        return messageCenterRepository.loadCount(selectedCustomer.id)
    }
}
