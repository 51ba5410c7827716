/*
 * Enumerates three account kinds: current, credit and savings.
 */
package com.belleto.mobile.business.account

enum class AccountType2 {
    CURRENT,

    CREDIT,

    SAVINGS
}
