package app.domain

import com.belleto.mobile.business.customer.CustomerType

interface Customer {
    val id: String
    val name: String
    val type: CustomerType
    val isActive: Boolean

    fun isBusinessCustomer(): Boolean = CustomerDefaults.isBusinessCustomer(this)

    /** isBusinessCustomer under the name the payment features call it by. */
    fun isBusiness(): Boolean = isBusinessCustomer()

    /** isBusinessCustomer in the property form that the transaction details' actions read. */
    val isBusinessEntity: Boolean get() = isBusinessCustomer()

    object CustomerDefaults {

        /**
         * Self-employed customers count as business, but isCompany is true for COMPANY alone.
         */
        fun isBusinessCustomer(customer: Customer): Boolean {
            // This when is used as a value, so a new CustomerType will not compile until it is
            // handled here.
            return when (customer.type) {
                CustomerType.PRIVATE -> false
                CustomerType.SELF_EMPLOYED -> true
                CustomerType.COMPANY -> true
            }
        }

        fun isCompany(customer: Customer): Boolean {
            return customer.type == CustomerType.COMPANY
        }
    }
}
