package app.factories.core3

import app.domain.Customer
import com.belleto.mobile.business.customer.CustomerType

/**
 * Data class, so equality and copy() compare id, name and type together.
 */
data class SelectedCustomer(
    override val id: String,
    override val name: String,
    override val type: CustomerType
) : Customer {
    /** The selected customer is the one the session acts for. */
    override val isActive: Boolean get() = true

    /**
     * Whether the private person's own features (small loan offers, personal finance) are closed
     * to this customer: they are for private persons, not for a business's profile.
     */
    fun isRestricted(): Boolean = isBusinessCustomer()

    /** The same, under the name that the transfer search's contact plug-in asks it by: a business's profile pays no phone contacts. */
    fun isProfileA(): Boolean = isBusinessCustomer()
}
