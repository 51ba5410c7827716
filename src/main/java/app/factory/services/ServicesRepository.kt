/*
 * Repository contract with a stream of product types for a customer kind and a synchronous URL
 * path lookup for each type.
 */
package app.factory.services

import app.domain.UrlComponents
import ibank.IbankProductType
import io.reactivex.Observable

interface ServicesRepository {
    fun observeServices(businessCustomer: Boolean): Observable<List<IbankProductType>>
    fun getIbankServicePath(service: IbankProductType, businessCustomer: Boolean): UrlComponents
}
