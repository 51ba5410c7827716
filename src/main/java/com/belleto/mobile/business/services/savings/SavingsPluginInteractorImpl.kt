package com.belleto.mobile.business.services.savings

import app.router.RouterInteractor
import app.savings.SavingsOpener
import app.savings.SavingsResult
import b40.j_2
import payments.PaymentsListView
import payments.PaymentsView

/**
 * The services screen's savings plug-in (its node app.factories.gamma.SavingsPresenter): the
 * savings flow asks it for the savings (the node attaches them once it is active); when the
 * savings end (the intro's action or cancel, or a customer who has savings already), they are
 * removed and the services show again.
 */
internal class SavingsPluginInteractorImpl : RouterInteractor<PaymentsView>(), PaymentsListView, SavingsOpener {

    override val paymentItems: j_2<SavingsResult>
        get() = j_2.from(flow().map { it.getPaymentItem() }.toMaybe())

    override fun showSavings() = withRouter { showEmptyPayments() }
}
