/*
 * Maps card types to the string resources of their display labels, and decides which types may be
 * digitized. Both functions are stateless when-expressions over CardType, so they can be called in
 * any order and from anywhere.
 */
package app.factories

import com.belleto.mobile.business.cards.CardType

internal object CardTypeMapper {

    /**
     * With no else branch, this when must cover every CardType, so a newly added type will not
     * compile until it gets a label here. Several _CL types share their base type's label, e.g.
     * GOLD_CREDIT_CL gives the same resource as GOLD_CREDIT. BELLETO_DEBIT_CL and the MC_*_CL
     * types have their own labels.
     */
    fun getCardTypeLabelRes(type: CardType): Int = when (type) {
        CardType.BELLETO_DEBIT -> AppStrings.card_type_belleto_debit
        CardType.BELLETO_DEBIT_2 -> AppStrings.card_type_belleto_debit_2
        CardType.BELLETO_CREDIT, CardType.BELLETO_CREDIT_CL -> AppStrings.card_type_belleto_credit
        CardType.BELLETO_YOUTH -> AppStrings.card_type_belleto_youth
        CardType.BELLETO_DEBIT_CL -> AppStrings.card_type_belleto_debit_cl
        CardType.PRIVATE_BANKING,
        CardType.PRIVATE_BANKING_CL -> AppStrings.card_type_private_banking
        CardType.PRIVATE_BANKING_2 -> AppStrings.card_type_private_banking_2
        CardType.ISIC_SCHOLAR, CardType.ISIC_SCHOLAR_CL -> AppStrings.card_type_isic_scholar
        CardType.ISIC_STUDENT, CardType.ISIC_STUDENT_CL -> AppStrings.card_type_isic_student
        CardType.ISIC_STUDENT_2 -> AppStrings.card_type_isic_student_2
        CardType.ITIC_TEACHER -> AppStrings.card_type_itic_teacher
        CardType.ISIC_STUDENT_3 -> AppStrings.card_type_isic_student_3
        CardType.VISA_CLASSIC_USD -> AppStrings.card_type_visa_classic_usd
        CardType.VISA_MY_DESIGN -> AppStrings.card_type_visa_my_design
        CardType.FIXED_PAYMENT_CREDIT, CardType.FIXED_PAYMENT_CREDIT_CL -> AppStrings.card_type_fixed_payment_credit
        CardType.UNKNOWN -> AppStrings.card_type_unknown
        CardType.BELLETO_DEBIT_1 -> AppStrings.card_type_belleto_debit_1
        CardType.GOLD_CREDIT, CardType.GOLD_CREDIT_CL -> AppStrings.card_type_gold_credit
        CardType.PLATINUM_CREDIT, CardType.PLATINUM_CREDIT_CL -> AppStrings.card_type_platinum_credit
        CardType.BUSINESS_DEBIT, CardType.BUSINESS_DEBIT_CL -> AppStrings.card_type_business_debit
        CardType.BUSINESS_DEBIT_USD -> AppStrings.card_type_business_debit_usd
        CardType.BUSINESS_CASH_DEPOSIT -> AppStrings.card_type_business_cash_deposit
        CardType.BUSINESS_CREDIT, CardType.BUSINESS_CREDIT_CL -> AppStrings.card_type_business_credit
        CardType.BUSINESS_GOLD, CardType.BUSINESS_GOLD_CL -> AppStrings.card_type_business_gold
        CardType.MC_PLATINUM_CL -> AppStrings.card_type_mc_platinum_cl
        CardType.MC_BUSINESS_CL -> AppStrings.card_type_mc_business_cl
        CardType.MC_BUSINESS_GOLD_CL -> AppStrings.card_type_mc_business_gold_cl
    }

    /**
     * Works as a deny list: the five listed types return false and every other type returns true.
     * That includes UNKNOWN and any type added later, because of the else branch.
     */
    @Suppress("ComplexMethod")
    fun isDigitizableType(type: CardType): Boolean = when (type) {
        CardType.BELLETO_DEBIT_CL,
        CardType.FIXED_PAYMENT_CREDIT,
        CardType.FIXED_PAYMENT_CREDIT_CL,
        CardType.BELLETO_CREDIT,
        CardType.BELLETO_CREDIT_CL -> false

        else -> true
    }
}
