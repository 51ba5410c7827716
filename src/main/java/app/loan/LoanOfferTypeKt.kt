/*
 * Encodes LoanOfferType as an Int (SMALL_LOAN as 1, UNKNOWN as 0) and decodes it back.
 */
@file:JvmName("LoanOfferTypeKt")

package app.loan

import com.belleto.mobile.business.services.loan.LoanOfferType

fun loanOfferTypeToInt(loanOfferType: LoanOfferType): Int {
    return when (loanOfferType) {
        LoanOfferType.SMALL_LOAN -> 1
        LoanOfferType.UNKNOWN -> 0
    }
}

/**
 * Any value other than 1, such as 7 or -1, decodes as UNKNOWN.
 */
fun loanOfferTypeFromInt(value: Int) : LoanOfferType {
    return if(value == 1) LoanOfferType.SMALL_LOAN else LoanOfferType.UNKNOWN
}
