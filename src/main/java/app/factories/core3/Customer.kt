/*
 * Models the three kinds of customer as a closed set, each with an id, a name, a login flag and a
 * selection flag, plus a type and a company check derived from which subclass an instance is.
 */
package app.factories.core3

import com.belleto.mobile.business.customer.CustomerType

sealed class Customer {
    abstract val customerId: String

    abstract val name: String

    abstract val selected: Boolean

    /**
     * Chosen by concrete subclass; because the class is sealed this when is exhaustive, so a new
     * subclass won't compile until it is given a CustomerType here.
     */
    val customerType: CustomerType
        get() = when (this) {
            is PrivatePerson -> CustomerType.PRIVATE
            is SelfEmployedPerson -> CustomerType.SELF_EMPLOYED
            is Company -> CustomerType.COMPANY
        }

    val isCompany: Boolean
        get() = this is Company

    data class PrivatePerson(
        override val customerId: String,
        override val name: String,
        val loggedIn: Boolean,
        override val selected: Boolean
    ) : Customer()

    data class SelfEmployedPerson(
        override val customerId: String,
        override val name: String,
        val loggedIn: Boolean,
        override val selected: Boolean
    ) : Customer()

    data class Company(
        override val customerId: String,
        override val name: String,
        val loggedIn: Boolean,
        override val selected: Boolean
    ) : Customer()
}
