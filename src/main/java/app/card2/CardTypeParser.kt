/*
 * Converts a numeric card type code, given as text, into a CardType value.
 */
package app.card2

import com.belleto.mobile.business.cards.CardType

/**
 * The string must parse as a plain decimal Int. Non-numeric text or surrounding spaces throw
 * NumberFormatException instead of returning UNKNOWN. Leading zeros are accepted, so "0805" and
 * "805" both give PLATINUM_CREDIT.
 */
fun parseCardType(raw: String): CardType {
    // A code that parses but is not listed, such as 999, falls through to UNKNOWN.
    return when (raw.toInt()) {
        359 -> CardType.VISA_CLASSIC_USD
        380 -> CardType.VISA_MY_DESIGN
        722 -> CardType.FIXED_PAYMENT_CREDIT
        805 -> CardType.PLATINUM_CREDIT
        811 -> CardType.GOLD_CREDIT
        41 -> CardType.BELLETO_DEBIT
        42 -> CardType.BELLETO_YOUTH
        43 -> CardType.BELLETO_DEBIT_1
        44 -> CardType.BELLETO_DEBIT_2
        46 -> CardType.PRIVATE_BANKING
        47 -> CardType.PRIVATE_BANKING_2
        48 -> CardType.ISIC_SCHOLAR
        49 -> CardType.ISIC_STUDENT
        322 -> CardType.BUSINESS_DEBIT
        323 -> CardType.BUSINESS_CASH_DEPOSIT
        324 -> CardType.BUSINESS_DEBIT_USD
        355 -> CardType.ISIC_STUDENT_2
        356 -> CardType.ITIC_TEACHER
        357 -> CardType.ISIC_STUDENT_3
        813 -> CardType.BELLETO_CREDIT
        814 -> CardType.BUSINESS_CREDIT
        815 -> CardType.BUSINESS_GOLD
        901 -> CardType.BELLETO_DEBIT_CL
        902 -> CardType.PRIVATE_BANKING_CL
        903 -> CardType.ISIC_STUDENT_CL
        904 -> CardType.ISIC_SCHOLAR_CL
        905 -> CardType.FIXED_PAYMENT_CREDIT_CL
        906 -> CardType.BELLETO_CREDIT_CL
        907 -> CardType.GOLD_CREDIT_CL
        908 -> CardType.BUSINESS_DEBIT_CL
        910 -> CardType.PLATINUM_CREDIT_CL
        911 -> CardType.BUSINESS_CREDIT_CL
        912 -> CardType.BUSINESS_GOLD_CL
        913 -> CardType.MC_PLATINUM_CL
        914 -> CardType.MC_BUSINESS_CL
        915 -> CardType.MC_BUSINESS_GOLD_CL
        else -> CardType.UNKNOWN
    }
}
