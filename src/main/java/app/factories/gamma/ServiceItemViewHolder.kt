/*
 * Binds one row of a services list to its view state. render turns the row's service, customer
 * type and country into a name string resource and an optional description resource, sets both on
 * the row, tags the row and installs a click handler. That handler passes the row's service to
 * serviceRelay, and observeServiceClicks hands the same relay to callers. The name is resolved and
 * set before the description is worked out. A combination with no matching resource makes render
 * throw NotImplementedError or IllegalStateException rather than show an empty row.
 */
package app.factories.gamma

import android.view.View
import android.widget.TextView
import ibank.IbankProductType as IbankService
import app.listplugin.PluginViewHolder
import app.loading.DebouncedClickListener
import app.loading.bindView
import app.locale.Country
import app.services.ResourceIds
import app.services.ViewIds
import app.tags.ViewTagKeys

/**
 * Row holder that is also a ServiceClickSource. render can run many times on one instance, and
 * each call resets the name text, the description text and visibility, the tag and the click
 * listener. Only serviceRelay carries over from one bound item to the next.
 */
class ServiceItemViewHolder(rootView: android.view.View) : PluginViewHolder(rootView), ServiceClickSource {

    /**
     * Both views are found by their ViewIds through the bindView delegate. The name view always
     * gets text; the description view is hidden when there is nothing to show.
     */
    private val nameView by bindView<TextView>(ViewIds.service_name)
    private val descriptionView by bindView<TextView>(ViewIds.service_description)
    /**
     * Created once with the holder and never replaced. Every click handler that render installs
     * passes its service into this same object, so whatever observeServiceClicks returned earlier
     * still receives clicks after the holder is rebound.
     */
    private val serviceRelay = m9.c_2.E1<IbankService>()

    /**
     * Returns serviceRelay itself, typed as b40.o_2, so repeated calls give the same instance
     * rather than a new one per call.
     */
    override fun observeServiceClicks(): b40.o_2<IbankService> = serviceRelay

    /**
     * Precondition: the service, customer type and country must form a supported combination, or
     * this throws before or after the name is set, depending on which step fails.
     */
    override fun render(viewState: ServiceListItem.IbankServiceViewState) {
        // Business customers ignore country entirely. For example, CAR_LEASING with
        // isBusinessCustomer true gives service_car_leasing for EE, LT, LV or UNKNOWN alike. A
        // private customer instead gets service_car_leasing_ee, _lt or _lv, and UNKNOWN throws.
        val nameResId = if (viewState.isBusinessCustomer) {
            // This when and the ones below are expressions with no else branch, so a new
            // IbankService or Country constant will not compile until every branch handles it.
            when (viewState.service) {
                // Only ten services have a business name: STATEMENT through CLAIM_APPLICATION
                // above the grouped throw.
                IbankService.STATEMENT -> ResourceIds.service_statement
                IbankService.USER_RIGHTS -> ResourceIds.service_user_rights
                IbankService.CURRENCY_EXCHANGE -> ResourceIds.service_currency_exchange
                IbankService.DEBIT_CARD_APPLICATION -> ResourceIds.service_debit_card_application
                IbankService.PAYMENT_CARD_SERVICING -> ResourceIds.service_payment_card_servicing
                IbankService.LOAN -> ResourceIds.service_loan
                IbankService.CAR_LEASING -> ResourceIds.service_car_leasing
                IbankService.CREDIT_CARD_APPLICATION -> ResourceIds.service_credit_card_application
                IbankService.CASCO_INSURANCE -> ResourceIds.service_casco_insurance
                IbankService.CLAIM_APPLICATION -> ResourceIds.service_claim_application
                // Any of these services for a business customer throws here, before
                // nameView.setText runs, so the row keeps whatever it showed before.
                IbankService.CURRENCY_RATES,
                IbankService.E_INVOICES,
                IbankService.PAYMENTS_LIST,
                IbankService.INTERNATIONAL_PAYMENTS,
                IbankService.SMALL_LOAN,
                IbankService.SOLAR_LOAN,
                IbankService.HOME_SMALL_LOAN,
                IbankService.MORTGAGE,
                IbankService.CAR_LOAN,
                IbankService.LIFE_RISK_INSURANCE,
                IbankService.HOME_INSURANCE,
                IbankService.TRAFFIC_INSURANCE,
                IbankService.TRAVEL_INSURANCE,
                IbankService.CREDIT_COVER,
                IbankService.LOAN_PAYMENT_PROTECTION,
                IbankService.MY_PENSION_ASSETS,
                IbankService.PENSION_PILLAR_2,
                IbankService.PENSION_PILLAR_3,
                IbankService.E_SAVER,
                IbankService.MY_PORTFOLIO,
                IbankService.STOCKS,
                IbankService.FUNDS,
                IbankService.PRIVATE_PORTFOLIO,
                IbankService.SAVINGS_FOR_CHILD,
                IbankService.PHONE_NUMBER_VERIFICATION,
                IbankService.GIRO_PAYMENTS,
                IbankService.PAYMENTS_PLAN,
                IbankService.INVESTMENT_GUIDE -> throw NotImplementedError("Requested service rendering logic is not implemented")
            }
        } else {
            // Private customers: most services pick one string per country, and Country.UNKNOWN
            // throws IllegalStateException.
            when (viewState.service) {
                // These eleven have no private-customer name. Four of them, E_INVOICES,
                // PAYMENTS_LIST, INTERNATIONAL_PAYMENTS and PHONE_NUMBER_VERIFICATION, throw for
                // business customers too, so render can never show them.
                IbankService.STATEMENT,
                IbankService.USER_RIGHTS,
                IbankService.CURRENCY_EXCHANGE,
                IbankService.DEBIT_CARD_APPLICATION,
                IbankService.PAYMENT_CARD_SERVICING,
                IbankService.LOAN,
                IbankService.CREDIT_CARD_APPLICATION,
                IbankService.E_INVOICES,
                IbankService.PAYMENTS_LIST,
                IbankService.INTERNATIONAL_PAYMENTS,
                IbankService.PHONE_NUMBER_VERIFICATION -> throw NotImplementedError("Requested service rendering logic is not implemented")
                // Per-country pattern used from here down: EE, LT and LV each map to their own
                // resource, and UNKNOWN throws.
                IbankService.CAR_LEASING -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_car_leasing_ee
                    Country.LT -> ResourceIds.service_car_leasing_lt
                    Country.LV -> ResourceIds.service_car_leasing_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.CASCO_INSURANCE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_casco_insurance_ee
                    Country.LT -> ResourceIds.service_casco_insurance_lt
                    Country.LV -> ResourceIds.service_casco_insurance_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.CLAIM_APPLICATION -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_claim_application_ee
                    Country.LT -> ResourceIds.service_claim_application_lt
                    Country.LV -> ResourceIds.service_claim_application_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.CURRENCY_RATES -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_currency_rates_ee
                    Country.LT -> ResourceIds.service_currency_rates_lt
                    Country.LV -> ResourceIds.service_currency_rates_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.SMALL_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_small_loan_ee
                    Country.LT -> ResourceIds.service_small_loan_lt
                    Country.LV -> ResourceIds.service_small_loan_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.SOLAR_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_solar_loan_ee
                    Country.LT -> ResourceIds.service_solar_loan_lt
                    Country.LV -> ResourceIds.service_solar_loan_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.HOME_SMALL_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_home_small_loan_ee
                    Country.LT -> ResourceIds.service_home_small_loan_lt
                    Country.LV -> ResourceIds.service_home_small_loan_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.MORTGAGE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_mortgage_ee
                    Country.LT -> ResourceIds.service_mortgage_lt
                    Country.LV -> ResourceIds.service_mortgage_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.CAR_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_car_loan_ee
                    Country.LT -> ResourceIds.service_car_loan_lt
                    Country.LV -> ResourceIds.service_car_loan_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.LIFE_RISK_INSURANCE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_life_risk_insurance_ee
                    Country.LT -> ResourceIds.service_life_risk_insurance_lt
                    Country.LV -> ResourceIds.service_life_risk_insurance_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.HOME_INSURANCE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_home_insurance_ee
                    Country.LT -> ResourceIds.service_home_insurance_lt
                    Country.LV -> ResourceIds.service_home_insurance_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.TRAFFIC_INSURANCE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_traffic_insurance_ee
                    Country.LT -> ResourceIds.service_traffic_insurance_lt
                    Country.LV -> ResourceIds.service_traffic_insurance_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.TRAVEL_INSURANCE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_travel_insurance_ee
                    Country.LT -> ResourceIds.service_travel_insurance_lt
                    Country.LV -> ResourceIds.service_travel_insurance_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.CREDIT_COVER -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_credit_cover_ee
                    Country.LT -> ResourceIds.service_credit_cover_lt
                    Country.LV -> ResourceIds.service_credit_cover_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.LOAN_PAYMENT_PROTECTION -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_loan_payment_protection_ee
                    Country.LT -> ResourceIds.service_loan_payment_protection_lt
                    Country.LV -> ResourceIds.service_loan_payment_protection_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                // The name is shared across all countries, including UNKNOWN, but the description
                // is per-country. With UNKNOWN the name is therefore set, and the description step
                // then throws.
                IbankService.MY_PENSION_ASSETS -> ResourceIds.service_my_pension_assets
                // Pillar 2 and pillar 3 have per-country names and per-country descriptions, so
                // UNKNOWN already fails at the name step.
                IbankService.PENSION_PILLAR_2 -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_pension_pillar_2_ee
                    Country.LT -> ResourceIds.service_pension_pillar_2_lt
                    Country.LV -> ResourceIds.service_pension_pillar_2_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.PENSION_PILLAR_3 -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_pension_pillar_3_ee
                    Country.LT -> ResourceIds.service_pension_pillar_3_lt
                    Country.LV -> ResourceIds.service_pension_pillar_3_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                // E_SAVER, MY_PORTFOLIO, STOCKS and FUNDS use one string for every country,
                // UNKNOWN included, and they get no description.
                IbankService.E_SAVER -> ResourceIds.service_e_saver
                IbankService.MY_PORTFOLIO -> ResourceIds.service_my_portfolio
                IbankService.STOCKS -> ResourceIds.service_stocks
                IbankService.FUNDS -> ResourceIds.service_funds
                // Private portfolio and savings for child have per-country names but no
                // description.
                IbankService.PRIVATE_PORTFOLIO -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_private_portfolio_ee
                    Country.LT -> ResourceIds.service_private_portfolio_lt
                    Country.LV -> ResourceIds.service_private_portfolio_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.SAVINGS_FOR_CHILD -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_savings_for_child_ee
                    Country.LT -> ResourceIds.service_savings_for_child_lt
                    Country.LV -> ResourceIds.service_savings_for_child_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                // Only LT resolves. EE, LV and UNKNOWN all throw with the same LT-only message.
                IbankService.GIRO_PAYMENTS -> when (viewState.country) {
                    Country.EE, Country.LV, Country.UNKNOWN -> throw IllegalStateException("GIRO_PAYMENTS service only implemented for LT")
                    Country.LT -> ResourceIds.service_giro_payments_lt
                }
                // EE and LT share a single resource. LV throws with its own message, while UNKNOWN
                // throws with the generic one.
                IbankService.PAYMENTS_PLAN -> when (viewState.country) {
                    Country.LV -> throw IllegalStateException("PAYMENTS_PLAN service not implemented for LV")
                    Country.EE, Country.LT -> ResourceIds.service_payments_plan
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                // One string for every country, UNKNOWN included; this service has no description.
                IbankService.INVESTMENT_GUIDE -> ResourceIds.service_investment_guide
            }
        }

        // Setting the name before resolving the description means a throw in the description step
        // leaves the new name already shown. For example, MY_PENSION_ASSETS with UNKNOWN sets
        // service_my_pension_assets and then throws.
        nameView.setText(nameResId)

        // Country independent services have no description
        val descriptionResId = if (viewState.isBusinessCustomer) {
            // Business rows never get a description, whatever the service or country.
            null
        } else {
            // For private customers, descriptions exist for six loan and leasing services, for the
            // three pension services, and for GIRO_PAYMENTS in LT; every other service yields
            // null.
            when (viewState.service) {
                // For private customers these already threw at the name step. The null here only
                // keeps the when exhaustive.
                IbankService.STATEMENT,
                IbankService.USER_RIGHTS,
                IbankService.CURRENCY_EXCHANGE,
                IbankService.DEBIT_CARD_APPLICATION,
                IbankService.PAYMENT_CARD_SERVICING,
                IbankService.LOAN,
                IbankService.CREDIT_CARD_APPLICATION,
                IbankService.E_INVOICES,
                IbankService.PAYMENTS_LIST,
                IbankService.INTERNATIONAL_PAYMENTS,
                IbankService.PHONE_NUMBER_VERIFICATION -> null
                // Same per-country pattern as the names: EE, LT and LV map to their own
                // description resources, and UNKNOWN throws.
                IbankService.CAR_LEASING -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_car_leasing_description_ee
                    Country.LT -> ResourceIds.service_car_leasing_description_lt
                    Country.LV -> ResourceIds.service_car_leasing_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.SMALL_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_small_loan_description_ee
                    Country.LT -> ResourceIds.service_small_loan_description_lt
                    Country.LV -> ResourceIds.service_small_loan_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.SOLAR_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_solar_loan_description_ee
                    Country.LT -> ResourceIds.service_solar_loan_description_lt
                    Country.LV -> ResourceIds.service_solar_loan_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.HOME_SMALL_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_home_small_loan_description_ee
                    Country.LT -> ResourceIds.service_home_small_loan_description_lt
                    Country.LV -> ResourceIds.service_home_small_loan_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.MORTGAGE -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_mortgage_description_ee
                    Country.LT -> ResourceIds.service_mortgage_description_lt
                    Country.LV -> ResourceIds.service_mortgage_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.CAR_LOAN -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_car_loan_description_ee
                    Country.LT -> ResourceIds.service_car_loan_description_lt
                    Country.LV -> ResourceIds.service_car_loan_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                // These services have a name but no description, so their rows show the name
                // alone.
                IbankService.CASCO_INSURANCE,
                IbankService.CLAIM_APPLICATION,
                IbankService.CURRENCY_RATES,
                IbankService.LIFE_RISK_INSURANCE,
                IbankService.HOME_INSURANCE,
                IbankService.TRAFFIC_INSURANCE,
                IbankService.TRAVEL_INSURANCE,
                IbankService.CREDIT_COVER,
                IbankService.LOAN_PAYMENT_PROTECTION,
                IbankService.E_SAVER,
                IbankService.MY_PORTFOLIO,
                IbankService.STOCKS,
                IbankService.FUNDS,
                IbankService.PRIVATE_PORTFOLIO,
                IbankService.SAVINGS_FOR_CHILD,
                IbankService.PAYMENTS_PLAN,
                IbankService.INVESTMENT_GUIDE -> null
                // Worked case: MY_PENSION_ASSETS in LV gives the name service_my_pension_assets
                // and the description service_my_pension_assets_description_lv.
                IbankService.MY_PENSION_ASSETS -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_my_pension_assets_description_ee
                    Country.LT -> ResourceIds.service_my_pension_assets_description_lt
                    Country.LV -> ResourceIds.service_my_pension_assets_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.PENSION_PILLAR_2 -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_pension_pillar_2_description_ee
                    Country.LT -> ResourceIds.service_pension_pillar_2_description_lt
                    Country.LV -> ResourceIds.service_pension_pillar_2_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.PENSION_PILLAR_3 -> when (viewState.country) {
                    Country.EE -> ResourceIds.service_pension_pillar_3_description_ee
                    Country.LT -> ResourceIds.service_pension_pillar_3_description_lt
                    Country.LV -> ResourceIds.service_pension_pillar_3_description_lv
                    Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                }
                IbankService.GIRO_PAYMENTS -> when (viewState.country) {
                    Country.EE, Country.LV, Country.UNKNOWN -> throw IllegalStateException("GIRO_PAYMENTS service only implemented for LT")
                    Country.LT -> ResourceIds.service_giro_payments_description_lt
                }
            }
        }

        // A null id becomes an empty string; otherwise the id is resolved through the holder's
        // context. For example, business STATEMENT gives null, then "", then a hidden description.
        val descriptionString = descriptionResId?.let { context.getString(it) }
            ?: ""

        // The description is hidden for a null id and also for a resource whose text is empty or
        // only whitespace. The row then collapses to just the name.
        descriptionView.visibility = if (descriptionString.isNotBlank()) View.VISIBLE else View.GONE
        // The text is assigned even when the view is hidden, so a rebound row never keeps the
        // previous item's description.
        descriptionView.text = descriptionString

        // Stores the service's string form under the service_type key, overwriting the value from
        // any earlier render.
        rootView.setTag(ViewTagKeys.service_type, viewState.service.toString())

        // A new listener replaces the previous one on rootView on every render and captures this
        // viewState. A rebound row therefore reports its current service, not the one it was first
        // bound with.
        rootView.setOnClickListener(object : DebouncedClickListener() {
            // Passes the service value itself, not the string tag, to serviceRelay's c.
            override fun onDebouncedClick(v: View) = serviceRelay.c(viewState.service)
        })
    }
}
