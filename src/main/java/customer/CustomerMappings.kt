/*
 * Converts customer types and PFM statuses to and from the ids and names they are stored as.
 */
package customer

import com.belleto.mobile.business.customer.PfmStatus
import com.belleto.mobile.data.customer.CustomerType

fun typeToId(customerType: CustomerType): Int = customerType.id

/**
 * An unknown id falls back to PRIVATE rather than failing.
 */
fun typeFromId(id: Int): CustomerType =
    CustomerType.values().find { it.id == id } ?: CustomerType.PRIVATE

/**
 * A null or unmatched name gives UNKNOWN, and matching is case-sensitive.
 */
fun pfmStatusFromName(name: String?): PfmStatus =
    PfmStatus.values().find { it.name == name } ?: PfmStatus.UNKNOWN

fun pfmStatusName(type: PfmStatus): String = type.name
