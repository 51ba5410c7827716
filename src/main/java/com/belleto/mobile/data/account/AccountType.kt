/*
 * Lists the account kinds, each with a numeric id, and maps each one to the business-layer account
 * type of the same name.
 */
package com.belleto.mobile.data.account

import androidx.annotation.Keep
import com.belleto.mobile.business.account.AccountType2 as AccountBusinessType

@Keep
enum class AccountType(val id: Int) {

    CURRENT(0),
    CREDIT(1),
    SAVINGS(2);

    fun toAccountBusinessType(): AccountBusinessType = when(this) {
        CURRENT -> AccountBusinessType.CURRENT
        CREDIT -> AccountBusinessType.CREDIT
        SAVINGS ->  AccountBusinessType.SAVINGS
    }
}
