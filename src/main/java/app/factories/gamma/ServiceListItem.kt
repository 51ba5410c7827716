/*
 * Defines the two kinds of row in the services list, a group header and a service entry, both
 * parcelable and carrying the country and the business-customer flag.
 */
package app.factories.gamma

import app.listplugin.IdentifiableListPluginItemViewState
import app.locale.Country
import kotlinx.android.parcel.Parcelize
import ibank.IbankProductType
import services.ServiceGroup

sealed class ServiceListItem : IdentifiableListPluginItemViewState {

    /**
     * The id defaults to service.name, and the header's id defaults to type.name.
     */
    @Parcelize
    data class IbankServiceViewState(
        val service: IbankProductType,
        val country: Country,
        val isBusinessCustomer: Boolean,
        override val id: String = service.name
    ) : ServiceListItem()

    @Parcelize
    data class IbankServiceHeaderViewState(
        val type: ServiceGroup,
        val country: Country,
        val isBusinessCustomer: Boolean,
        override val id: String = type.name
    ) : ServiceListItem()
}
