/*
 * Pairs each card product with a brand that is fixed when the constant is declared and read
 * through cardGroup. Of the 37 constants, 33 are Visa, 3 are Mastercard and UNKNOWN has none. The
 * order of the constants sets their ordinal and the order of values(), so inserting or moving one
 * shifts both.
 */
package com.belleto.mobile.business.cards

/**
 * The card product that the bank's numeric type code names (app.card2.parseCardType). The brand
 * follows the product name: MC_ products are Mastercard, UNKNOWN has none, the rest are Visa.
 */
enum class CardType(val cardGroup: CardBrand) {
    VISA_CLASSIC_USD(CardBrand.VISA),
    VISA_MY_DESIGN(CardBrand.VISA),
    FIXED_PAYMENT_CREDIT(CardBrand.VISA),
    PLATINUM_CREDIT(CardBrand.VISA),
    GOLD_CREDIT(CardBrand.VISA),
    BELLETO_DEBIT(CardBrand.VISA),
    BELLETO_YOUTH(CardBrand.VISA),
    BELLETO_DEBIT_1(CardBrand.VISA),
    BELLETO_DEBIT_2(CardBrand.VISA),
    PRIVATE_BANKING(CardBrand.VISA),
    PRIVATE_BANKING_2(CardBrand.VISA),
    ISIC_SCHOLAR(CardBrand.VISA),
    ISIC_STUDENT(CardBrand.VISA),
    BUSINESS_DEBIT(CardBrand.VISA),
    BUSINESS_CASH_DEPOSIT(CardBrand.VISA),
    BUSINESS_DEBIT_USD(CardBrand.VISA),
    ISIC_STUDENT_2(CardBrand.VISA),
    ITIC_TEACHER(CardBrand.VISA),
    ISIC_STUDENT_3(CardBrand.VISA),
    BELLETO_CREDIT(CardBrand.VISA),
    BUSINESS_CREDIT(CardBrand.VISA),
    BUSINESS_GOLD(CardBrand.VISA),
    /**
     * The _CL products start here; they keep the Visa brand like the products above them.
     */
    BELLETO_DEBIT_CL(CardBrand.VISA),
    PRIVATE_BANKING_CL(CardBrand.VISA),
    ISIC_STUDENT_CL(CardBrand.VISA),
    ISIC_SCHOLAR_CL(CardBrand.VISA),
    FIXED_PAYMENT_CREDIT_CL(CardBrand.VISA),
    BELLETO_CREDIT_CL(CardBrand.VISA),
    GOLD_CREDIT_CL(CardBrand.VISA),
    BUSINESS_DEBIT_CL(CardBrand.VISA),
    PLATINUM_CREDIT_CL(CardBrand.VISA),
    BUSINESS_CREDIT_CL(CardBrand.VISA),
    BUSINESS_GOLD_CL(CardBrand.VISA),
    /**
     * The three MC_ entries are the only Mastercard products.
     */
    MC_PLATINUM_CL(CardBrand.MASTERCARD),
    MC_BUSINESS_CL(CardBrand.MASTERCARD),
    MC_BUSINESS_GOLD_CL(CardBrand.MASTERCARD),
    /**
     * The only constant whose brand is NONE, so its cardGroup is neither VISA nor MASTERCARD.
     */
    UNKNOWN(CardBrand.NONE)
}
