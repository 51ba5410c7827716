/*
 * Maps internet-bank product types to relative URL paths and query parameters, and builds the list
 * of products to offer, for either a business or a private customer. Both depend on the country
 * read from the injected LanguageRepository, which is read fresh on every call and never cached.
 * getIbankServices builds the ordered product list, and observeServices wraps it in an Observable.
 * getIbankServicePath resolves any single product to a UrlComponents. Every product the list adds
 * for LT, LV or EE has a path for that country, so the two methods must be edited together.
 */
package app.adapters

import app.domain.UrlComponents
import app.factory.services.ServicesRepository
import app.locale.Country
import app.locale.LanguageRepository
import ibank.IbankProductType
import io.reactivex.Observable

/**
 * The repository is the only state. Because the country is looked up on each call, a changed
 * preference takes effect on the next list build or path lookup with no reset needed.
 */
class IbankServicePaths(private val appPreferenceRepository: LanguageRepository) : ServicesRepository {

    /**
     * The result's order is the order of the addAll calls: for private customers, loans, then
     * pensions, then insurance, then investing, then payments. Worked counts: business always
     * gives 10 items; private gives 25 for LT (7 insurance, 2 payment items), 25 for LV (8
     * insurance, 1 payment item) and 26 for EE or UNKNOWN. No product is added twice in any
     * branch.
     */
    private fun getIbankServices(businessCustomer: Boolean): List<IbankProductType> {
        return mutableListOf<IbankProductType>().apply {
            // The country is read before the branch, so it is fetched even for business customers,
            // whose list does not use it.
            val country = appPreferenceRepository.getCountry()

            // The business list has no country branching, so it is identical for every country,
            // including UNKNOWN.
            when (businessCustomer) {
                true -> {
                    addAll(
                        listOf(
                            IbankProductType.STATEMENT,
                            IbankProductType.USER_RIGHTS,
                            IbankProductType.DEBIT_CARD_APPLICATION,
                            IbankProductType.CURRENCY_EXCHANGE,
                            IbankProductType.PAYMENT_CARD_SERVICING,
                            IbankProductType.LOAN,
                            IbankProductType.CAR_LEASING,
                            IbankProductType.CREDIT_CARD_APPLICATION,
                            IbankProductType.CASCO_INSURANCE,
                            IbankProductType.CLAIM_APPLICATION,
                        )
                    )
                }
                else -> {
                    // Private CAR_LEASING is in this loan group, and its path is per country. For
                    // LT it resolves to the same path as CAR_LOAN.
                    addAll(
                        listOf(
                            IbankProductType.SMALL_LOAN,
                            IbankProductType.SOLAR_LOAN,
                            IbankProductType.HOME_SMALL_LOAN,
                            IbankProductType.MORTGAGE,
                            IbankProductType.CAR_LOAN,
                            IbankProductType.CAR_LEASING,
                        )
                    )

                    addAll(
                        listOf(
                            IbankProductType.MY_PENSION_ASSETS,
                            IbankProductType.PENSION_PILLAR_2,
                            IbankProductType.PENSION_PILLAR_3,
                        )
                    )

                    // LT offers no traffic insurance
                    when (country) {
                        // Only LT takes this list without TRAFFIC_INSURANCE. This matches
                        // getIbankServicePath, which calls error() for TRAFFIC_INSURANCE in LT.
                        // Adding it here for LT would make a listed item fail to resolve.
                        Country.LT -> {
                            addAll(
                                listOf(
                                    IbankProductType.TRAVEL_INSURANCE,
                                    IbankProductType.CASCO_INSURANCE,
                                    IbankProductType.HOME_INSURANCE,
                                    IbankProductType.LIFE_RISK_INSURANCE,
                                    IbankProductType.LOAN_PAYMENT_PROTECTION,
                                    IbankProductType.CREDIT_COVER,
                                    IbankProductType.CLAIM_APPLICATION,
                                )
                            )
                        }
                        else -> {
                            // Reached by LV, EE and UNKNOWN. UNKNOWN gets the full insurance list
                            // here, but every per-country insurance path below throws for UNKNOWN.
                            addAll(
                                listOf(
                                    IbankProductType.TRAVEL_INSURANCE,
                                    IbankProductType.TRAFFIC_INSURANCE,
                                    IbankProductType.CASCO_INSURANCE,
                                    IbankProductType.HOME_INSURANCE,
                                    IbankProductType.LIFE_RISK_INSURANCE,
                                    IbankProductType.LOAN_PAYMENT_PROTECTION,
                                    IbankProductType.CREDIT_COVER,
                                    IbankProductType.CLAIM_APPLICATION,
                                )
                            )
                        }
                    }

                    addAll(
                        listOf(
                            IbankProductType.MY_PORTFOLIO,
                            IbankProductType.INVESTMENT_GUIDE,
                            IbankProductType.SAVINGS_FOR_CHILD,
                            IbankProductType.E_SAVER,
                            IbankProductType.FUNDS,
                            IbankProductType.PRIVATE_PORTFOLIO,
                            IbankProductType.STOCKS,
                        )
                    )

                    // LV has no payments plan
                    when (country) {
                        // LV is left without PAYMENTS_PLAN because the private path lookup calls
                        // error() for PAYMENTS_PLAN in LV. CURRENCY_RATES is added last in both
                        // branches, so it always ends the private list.
                        Country.LV -> addAll(listOf(IbankProductType.CURRENCY_RATES))
                        else -> addAll(listOf(IbankProductType.PAYMENTS_PLAN, IbankProductType.CURRENCY_RATES))
                    }
                }
            }
        }
    }

    /**
     * Returns a relative path plus query parameters. It throws IllegalStateException in three
     * cases: for a product with no branch in the customer's segment, for a per-country product
     * when the country is UNKNOWN, and for the two product-country pairs rejected with error().
     */
    override fun getIbankServicePath(service: IbankProductType, businessCustomer: Boolean): UrlComponents {

        // Read once per call and shared by every per-country when below.
        val country = appPreferenceRepository.getCountry()

        // Declared without initializers: Kotlin requires each branch to assign path and
        // queryParameters exactly once before the return, and the compiler enforces that.
        val path: String
        val queryParameters: Map<String, String>

        // Both Boolean branches return, so the outer when needs no code after it.
        when (businessCustomer) {
            true -> {
                // Products reached only here and never put in the list by getIbankServices are
                // PAYMENTS_LIST, CURRENCY_RATES and INTERNATIONAL_PAYMENTS. They are reachable
                // only when a caller names them directly.
                path = when (service) {
                    IbankProductType.CURRENCY_EXCHANGE -> "business/d2d/payments/exchange/currencyExchange"
                    IbankProductType.CURRENCY_RATES -> "business/d2d/payments/exchange/rates"
                    IbankProductType.PAYMENTS_LIST -> "business/d2d/mobilejump"
                    IbankProductType.STATEMENT -> "business/d2d/accounts/overview"
                    IbankProductType.CAR_LEASING -> {
                        // This per-country when has no else, so it is exhaustive over Country.
                        // Adding a Country value will not compile until every such when handles
                        // it.
                        when (country) {
                            Country.LT -> "business/finance/leasing/leaseApp/application"
                            Country.LV -> "business/finance/leasing/form"
                            Country.EE -> "business/finance/leasing/leaseApp"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.CASCO_INSURANCE -> {
                        when (country) {
                            Country.LT -> "business/finance/insurance/casco"
                            Country.LV -> "business/insurances/insurance/car"
                            Country.EE -> "business/insurances/insurance/car"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    // The business path here begins with private/ for LT and LV, and with
                    // business/ only for EE. Do not assume the prefix follows the customer
                    // segment.
                    IbankProductType.CLAIM_APPLICATION -> {
                        when (country) {
                            Country.LT -> "private/insurance/reports/casco2"
                            Country.LV -> "private/insurance/reports/casco2"
                            Country.EE -> "business/insurances/insurance/reports/casco2"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.DEBIT_CARD_APPLICATION -> "business/d2d/cards/debit_card_application"
                    IbankProductType.INTERNATIONAL_PAYMENTS -> "business/d2d/payments/international"
                    IbankProductType.USER_RIGHTS -> "business/useful/bank/admin/greeting"
                    IbankProductType.PAYMENT_CARD_SERVICING -> "business/cash/cashflow/cardservice"
                    IbankProductType.LOAN -> {
                        when (country) {
                            Country.LT -> "business/finance/loansnewsmallbusiness/small/loanApplicationForm"
                            Country.LV -> "business/finance/loans/microloan/loanApplicationForm"
                            // EE business LOAN maps to a suretyship page rather than an
                            // application form like the LT and LV paths.
                            Country.EE -> "business/finance/capital/suretyship"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.CREDIT_CARD_APPLICATION -> {
                        when (country) {
                            Country.LT -> "business/d2d/cards/creditCardApplicationForm"
                            Country.LV -> "business/d2d/cards/list/creditCardApplicationForm"
                            Country.EE -> "business/d2d/cards/creditCardApplicationForm"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    else -> throw IllegalStateException("Ibank business service path not implemented")
                }
                // Only PAYMENTS_LIST carries a parameter. For example, (PAYMENTS_LIST, business)
                // gives UrlComponents("business/d2d/mobilejump",
                // {redirectToPaymentListPage=true}), and every other business product gets an
                // empty map.
                queryParameters = when (service) {
                    IbankProductType.PAYMENTS_LIST -> mapOf("redirectToPaymentListPage" to "true")
                    else -> emptyMap()
                }

                return UrlComponents(path, queryParameters)
            }
            else -> {
                // Private-only products with no entry in getIbankServices are E_INVOICES,
                // PAYMENTS_LIST, PHONE_NUMBER_VERIFICATION, GIRO_PAYMENTS and CURRENCY_EXCHANGE.
                path = when (service) {
                    IbankProductType.CURRENCY_EXCHANGE -> "private/d2d/payments2/rates/currencyExchange"
                    IbankProductType.CURRENCY_RATES -> "private/d2d/payments2/rates/currency"
                    IbankProductType.E_INVOICES -> "private/d2d/payments2/ebill"
                    IbankProductType.PAYMENTS_LIST -> "private/d2d/payments2/list"
                    IbankProductType.PHONE_NUMBER_VERIFICATION -> "private/home/important/aml/contacts"
                    IbankProductType.PAYMENTS_PLAN -> {
                        when (country) {
                            Country.LT -> "private/d2d/accounts/pricingAgreement"
                            Country.EE -> "private/d2d/accounts/pricingAgreement"
                            // error() throws IllegalStateException, like the UNKNOWN branch, so
                            // callers see one exception type whether the pair is missing or the
                            // country is unknown.
                            Country.LV -> error("PAYMENTS_PLAN service does not exist for LV")
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.STATEMENT -> {
                        when (country) {
                            Country.LT -> "private/d2d/accounts/overview"
                            // EE uses overview2, while LT and LV share overview.
                            Country.EE -> "private/d2d/accounts/overview2"
                            Country.LV -> "private/d2d/accounts/overview"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.SMALL_LOAN -> "private/credit/loans/newSmall"
                    IbankProductType.SOLAR_LOAN -> "private/credit/loans/solar"
                    IbankProductType.HOME_SMALL_LOAN -> {
                        when (country) {
                            Country.LT -> "private/credit/loans/home_small_loan"
                            Country.LV -> "private/credit/loans/homeSmall"
                            Country.EE -> "private/credit/loans/homeSmall"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.MORTGAGE -> {
                        when (country) {
                            Country.LT -> "private/credit/loans/home/housing_loan"
                            Country.LV -> "private/credit/loans/home/mortage"
                            Country.EE -> "private/credit/loans/home"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.CAR_LOAN -> {
                        when (country) {
                            // LT CAR_LOAN and LT CAR_LEASING both resolve to
                            // private/credit/leasing. Two list entries therefore open the same
                            // page in LT.
                            Country.LT -> "private/credit/leasing"
                            Country.LV -> "private/credit/leasing/carloan"
                            Country.EE -> "private/credit/leasing/car/car_small_loan"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.CAR_LEASING -> {
                        when (country) {
                            Country.LT -> "private/credit/leasing"
                            Country.LV -> "private/credit/leasing/carleasing"
                            Country.EE -> "private/credit/leasing/car"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    // HOME_INSURANCE, LIFE_RISK_INSURANCE, MY_PENSION_ASSETS, MY_PORTFOLIO and
                    // INVESTMENT_GUIDE have one path for all countries. They are the only listed
                    // insurance, pension or investing products that resolve even when the country
                    // is UNKNOWN.
                    IbankProductType.HOME_INSURANCE -> "private/insurance/home/ihome"
                    IbankProductType.CASCO_INSURANCE -> {
                        when (country) {
                            Country.LT -> "private/insurance/home/casco"
                            Country.LV -> "private/insurance/car/casco"
                            Country.EE -> "private/insurance/car/casco"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.TRAFFIC_INSURANCE -> {
                        when (country) {
                            Country.LV -> "private/insurance/car/traffic"
                            Country.EE -> "private/insurance/car/traffic"
                            // The LT rejection pairs with the LT insurance list in
                            // getIbankServices, which omits TRAFFIC_INSURANCE.
                            Country.LT -> error("TRAFFIC_INSURANCE service does not exist for LT")
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.TRAVEL_INSURANCE -> {
                        when (country) {
                            Country.LT -> "private/insurance/home/travelInsurance"
                            Country.LV -> "private/insurance/travel/insurance"
                            Country.EE -> "private/insurance/travel/travelInsurance"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.CREDIT_COVER -> {
                        when (country) {
                            Country.LT -> "private/insurance/home/creditcover"
                            Country.LV -> "private/insurance/credit/creditcover"
                            Country.EE -> "private/insurance/credit/creditcover"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.LIFE_RISK_INSURANCE -> "private/insurance/life/life"
                    IbankProductType.LOAN_PAYMENT_PROTECTION -> {
                        when (country) {
                            Country.LT -> "private/insurance/home/lppi"
                            Country.LV -> "private/insurance/credit/lppi"
                            Country.EE -> "private/insurance/credit/lppi"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.CLAIM_APPLICATION -> {
                        when (country) {
                            Country.LT -> "private/insurance/accident/start"
                            Country.LV -> "private/insurance/reports/start"
                            Country.EE -> "private/insurance/reports/start"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.MY_PENSION_ASSETS -> "private/pensions/my/pensionAssets"
                    IbankProductType.PENSION_PILLAR_2 -> {
                        when (country) {
                            Country.LT -> "private/pensions/pillar2/agreement"
                            Country.LV -> "private/pensions/pillar2/description"
                            Country.EE -> "private/pensions/pillar2/description"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.PENSION_PILLAR_3 -> {
                        when (country) {
                            Country.LT -> "private/pensions/pillar3/guarPension"
                            Country.LV -> "private/pensions/pillar3/description"
                            Country.EE -> "private/pensions/pillar3/description"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.E_SAVER -> {
                        when (country) {
                            Country.LT -> "private/investor/deposits/easySaver"
                            Country.EE -> "private/investor/deposits/easySaver"
                            Country.LV -> "private/investor/deposits/savings"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.MY_PORTFOLIO -> "private/investor/portfolio/portfolio"
                    IbankProductType.STOCKS -> {
                        when (country) {
                            Country.LT -> "private/investor/stock/equities"
                            Country.LV -> "private/investor/stock/equities"
                            Country.EE -> "private/investor/stock/stocks/equities"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.FUNDS -> {
                        when (country) {
                            Country.LT -> "private/investor/funds/allFunds"
                            Country.LV -> "private/investor/funds/allFunds"
                            Country.EE -> "private/investor/funds/funds/allFunds"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    // For LT this investing product resolves to an insurance/life path. For LV and
                    // EE it resolves to investor paths.
                    IbankProductType.SAVINGS_FOR_CHILD -> {
                        when (country) {
                            Country.LT -> "private/insurance/life/child"
                            Country.LV -> "private/investor/lifeInsurance/collegefund"
                            Country.EE -> "private/investor/children/collegefund"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.PRIVATE_PORTFOLIO -> {
                        when (country) {
                            Country.LT -> "private/insurance/life/privatePortfolio"
                            Country.LV -> "private/investor/lifeInsurance/privatePortfolio"
                            Country.EE -> "private/investor/funds/privatePortfolio"
                            Country.UNKNOWN -> throw IllegalStateException("Ibank service paths only known for EE, LV and LT")
                        }
                    }
                    IbankProductType.INVESTMENT_GUIDE -> "private/investor/newsanalysis/startInvesting"
                    IbankProductType.GIRO_PAYMENTS -> "private/d2d/payments2/favourites/favourites"
                    else -> throw IllegalStateException("Ibank private service path not implemented")
                }
                // Only PHONE_NUMBER_VERIFICATION carries a parameter: it yields
                // ("private/home/important/aml/contacts", {verifyPhoneNumber=true}).
                queryParameters = when (service) {
                    IbankProductType.PHONE_NUMBER_VERIFICATION -> mapOf("verifyPhoneNumber" to "true")
                    else -> emptyMap()
                }

                return UrlComponents(path, queryParameters)
            }
        }
    }

    /**
     * fromCallable defers the work until subscription. Each subscriber triggers a new
     * getIbankServices call, and so a new country read, and receives one list followed by
     * completion. An exception thrown while building the list reaches the subscriber as onError
     * instead of being thrown to the caller.
     */
    override fun observeServices(businessCustomer: Boolean): Observable<List<IbankProductType>> {
        return Observable.fromCallable { getIbankServices(businessCustomer) }
    }
}
