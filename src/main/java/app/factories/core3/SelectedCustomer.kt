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
    /**
     * Whether the session acts for a business (as its one reader, the card ordering, takes it: a
     * business orders its cards on the internet bank's business cards page).
     */
    override val isActive: Boolean get() = isBusinessCustomer()

    /**
     * Whether the private person's own features (small loan offers, personal finance) are closed
     * to this customer: they are for private persons, not for a business's profile.
     */
    fun isRestricted(): Boolean = isBusinessCustomer()

    /** The same, under the name that the transfer search's contact plug-in asks it by: a business's profile pays no phone contacts. */
    fun isProfileA(): Boolean = isBusinessCustomer()
}
