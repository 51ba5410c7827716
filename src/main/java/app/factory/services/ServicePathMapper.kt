/*
 * Maps a product type to its ibank URL components by asking ServicesRepository. The lookup passes
 * whether the selected customer is a business customer.
 */
package app.factory.services

import app.domain.UrlComponents
import app.factories.core3.SelectedCustomer
import ibank.IbankProductType
import app.router.ResultMapper
import io.reactivex.Single

class ServicePathMapper(
    private val servicesRepository: ServicesRepository,
    private val selectedCustomer: SelectedCustomer,
) : ResultMapper<IbankProductType, Single<UrlComponents>> {
    /**
     * fromCallable defers the customer check and the repository lookup until subscription. Each
     * subscriber therefore gets the current customer type, and an exception thrown by the
     * repository becomes the Single's error.
     */
    override fun invoke(service: IbankProductType): Single<UrlComponents> = Single
        .fromCallable {
            servicesRepository.getIbankServicePath(
                service = service,
                businessCustomer = selectedCustomer.isBusinessCustomer(),
            )
        }
}
