/*
 * Each constant names an internet bank service and fixes the ServiceGroup it is listed under, read
 * through group. The constants of one group are declared together, so values() returns them group
 * by group in this order. Filtering by LOANS, for example, gives eight constants, from SMALL_LOAN
 * through CREDIT_CARD_APPLICATION.
 */
package ibank

import services.ServiceGroup

/**
 * A service of the internet bank that the app opens by its address, with the group the services
 * screen lists it under.
 */
enum class IbankProductType(val group: ServiceGroup) {
    STATEMENT(ServiceGroup.GENERAL),
    USER_RIGHTS(ServiceGroup.GENERAL),
    PHONE_NUMBER_VERIFICATION(ServiceGroup.GENERAL),

    /**
     * CREDIT_CARD_APPLICATION sits in LOANS, while DEBIT_CARD_APPLICATION is in PAYMENT_SERVICES.
     */
    SMALL_LOAN(ServiceGroup.LOANS),
    SOLAR_LOAN(ServiceGroup.LOANS),
    HOME_SMALL_LOAN(ServiceGroup.LOANS),
    MORTGAGE(ServiceGroup.LOANS),
    CAR_LOAN(ServiceGroup.LOANS),
    CAR_LEASING(ServiceGroup.LOANS),
    LOAN(ServiceGroup.LOANS),
    CREDIT_CARD_APPLICATION(ServiceGroup.LOANS),

    /**
     * The only constant in PAYMENT_COLLECTION, so that group lists just this one service.
     */
    PAYMENT_CARD_SERVICING(ServiceGroup.PAYMENT_COLLECTION),

    TRAVEL_INSURANCE(ServiceGroup.INSURANCE),
    TRAFFIC_INSURANCE(ServiceGroup.INSURANCE),
    CASCO_INSURANCE(ServiceGroup.INSURANCE),
    HOME_INSURANCE(ServiceGroup.INSURANCE),
    LIFE_RISK_INSURANCE(ServiceGroup.INSURANCE),
    LOAN_PAYMENT_PROTECTION(ServiceGroup.INSURANCE),
    CREDIT_COVER(ServiceGroup.INSURANCE),
    CLAIM_APPLICATION(ServiceGroup.INSURANCE),

    /**
     * valueOf looks a constant up by its exact name, so renaming one changes which strings
     * resolve.
     */
    DEBIT_CARD_APPLICATION(ServiceGroup.PAYMENT_SERVICES),
    CURRENCY_EXCHANGE(ServiceGroup.PAYMENT_SERVICES),
    CURRENCY_RATES(ServiceGroup.PAYMENT_SERVICES),
    PAYMENTS_PLAN(ServiceGroup.PAYMENT_SERVICES),
    PAYMENTS_LIST(ServiceGroup.PAYMENT_SERVICES),
    GIRO_PAYMENTS(ServiceGroup.PAYMENT_SERVICES),
    E_INVOICES(ServiceGroup.PAYMENT_SERVICES),
    INTERNATIONAL_PAYMENTS(ServiceGroup.PAYMENT_SERVICES),

    MY_PORTFOLIO(ServiceGroup.INVESTMENTS),
    INVESTMENT_GUIDE(ServiceGroup.INVESTMENTS),
    SAVINGS_FOR_CHILD(ServiceGroup.INVESTMENTS),
    E_SAVER(ServiceGroup.INVESTMENTS),
    FUNDS(ServiceGroup.INVESTMENTS),
    PRIVATE_PORTFOLIO(ServiceGroup.INVESTMENTS),
    STOCKS(ServiceGroup.INVESTMENTS),

    /**
     * The last group has three constants, and no semicolon is needed after them because the enum
     * declares no further members.
     */
    MY_PENSION_ASSETS(ServiceGroup.PENSIONS),
    PENSION_PILLAR_2(ServiceGroup.PENSIONS),
    PENSION_PILLAR_3(ServiceGroup.PENSIONS)
}
