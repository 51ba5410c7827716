package services

/**
 * The headed group a service of the internet bank is listed under on the services screen.
 */
enum class ServiceGroup {
    GENERAL,
    LOANS,
    PAYMENT_COLLECTION,
    INSURANCE,
    PAYMENT_SERVICES,
    INVESTMENTS,
    PENSIONS
}
