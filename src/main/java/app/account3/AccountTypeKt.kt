@file:JvmName("AccountTypeKt")

package app.account3

import com.belleto.mobile.data.account.AccountType

/**
 * A null type maps to a null id; idToType reverses this.
 */
fun typeToId(type: AccountType?): Int? = type?.id

// Unknown ids fall back to CURRENT.
fun idToType(id: Int?): AccountType? =
    id?.let { AccountType.values().firstOrNull { it.id == id } ?: AccountType.CURRENT }
