/*
 * Customer implementation that holds an id, name and type, with isActive defaulting to true.
 */
package app.account3

import app.domain.Customer
import com.belleto.mobile.business.customer.CustomerType2

data class SimpleCustomerInfo(
    override val id: String,
    override val name: String,
    override val type: CustomerType2,
    override val isActive: Boolean = true
) : Customer
