package com.belleto.mobile.business.services.plugins.ibank

import app.domain.UrlComponents
import app.factories.core3.SelectedCustomer
import app.factory.services.ServicesRepository
import app.ibank.jump.IbankUrlHandler
import app.router.ResultMapper
import app.router.RouterInteractor
import ibank.IbankProductType
import io.reactivex.Observable
import io.reactivex.Single
import payments.PaymentsCallback

/**
 * The services screen's internet bank list (ServicesIbankInteractorFactory): the internet bank's
 * services that the selected customer's kind is offered, and a chosen service opened in the
 * internet bank at its path, through the list's node.
 */
class ServicesIbankInteractorImpl(
    private val servicesRepository: ServicesRepository,
    private val selectedCustomer: SelectedCustomer,
    private val servicePath: ResultMapper<IbankProductType, Single<UrlComponents>>
) : RouterInteractor<IbankUrlHandler>(), PaymentsCallback {

    override fun observePayments(): Observable<List<IbankProductType>> =
        servicesRepository.observeServices(selectedCustomer.isBusinessCustomer())

    override fun onPaymentSelected(product: IbankProductType) {
        addDisposable(servicePath(product).subscribe { url -> requireRouter().handleUrlComponents(url) })
    }
}
