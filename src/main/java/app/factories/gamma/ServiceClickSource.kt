/*
 * View contract that takes service item states and emits clicked service product types.
 */
package app.factories.gamma

import app.common.ValueConsumer
import io.reactivex.Observable
import ibank.IbankProductType

interface ServiceClickSource:ValueConsumer<ServiceListItem.IbankServiceViewState> {
    fun observeServiceClicks(): Observable<IbankProductType>
}
