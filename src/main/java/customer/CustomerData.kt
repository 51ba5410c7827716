/*
 * Holds one customer record with its local id and profile flags, and turns it into the Customer
 * subtype that its CustomerType selects.
 */
package customer

import com.belleto.mobile.business.customer.PfmStatus
import com.belleto.mobile.data.customer.CustomerType
import app.factories.core3.Customer

/**
 * Only customerId, name and type must be given; every other field has a default.
 */
data class CustomerData(
    val localId: Long? = null,
    val customerId: String,
    val name: String,
    val type: CustomerType,
    val legalCode: String? = null,
    val belletoEmployee: Boolean = false,
    val pfmStatus: PfmStatus = PfmStatus.UNKNOWN,
    val loggedIn: Boolean = false,
    val selected: Boolean = false
) {

    /**
     * Keeps only id, name and both flags; localId, legalCode, belletoEmployee and pfmStatus are
     * dropped.
     */
    fun toCustomer(): Customer =
        when (type) {
            // The when covers each CustomerType with no else branch, so a new type fails to
            // compile until it is mapped here.
            CustomerType.PRIVATE -> Customer.PrivatePerson(customerId, name, loggedIn, selected)
            CustomerType.SELF_EMPLOYED -> Customer.SelfEmployedPerson(customerId, name, loggedIn, selected)
            CustomerType.COMPANY -> Customer.Company(customerId, name, loggedIn, selected)
        }

}
