/*
 * Sets the title text of a service-list header row from a header view state. Callers pass a
 * nullable state to accept, which unwraps it and hands it to renderViewState. That method resolves
 * customer kind, then service group, then country, through nested when expressions to one
 * ResourceIds value, and passes it to the title view's setText. Besides the bound title view the
 * holder keeps no state, so each call fully replaces the previous header text.
 */
package app.factories.gamma

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import kotlin.NotImplementedError as NotImplementedException
import app.listplugin.PluginViewHolder
import app.loading.bindView
import app.locale.Country
import services.ServiceGroup
import app.services.ResourceIds
import app.services.ViewIds

/**
 * Acts both as a PluginViewHolder for the row view and as a ValueConsumer, so the same instance is
 * driven through accept.
 */
class ServiceHeaderViewHolder(rootView: View) : PluginViewHolder(rootView),
        ValueConsumer<ServiceListItem.IbankServiceHeaderViewState?> {

    /**
     * The only view this holder writes to, obtained through the bindView delegate with
     * ViewIds.header_title.
     */
    val headerTitleView: TextView by bindView(ViewIds.header_title)

    // Picks the header text by customer kind, service group and country
    fun renderViewState(viewState: ServiceListItem.IbankServiceHeaderViewState) {
        // None of the when expressions has an else branch, so the compiler requires every
        // ServiceGroup and Country value to be handled, and a new constant stops the build here
        // until it gets a branch. Example: a business customer with LOANS and LV resolves to
        // services_business_loans_lv.
        headerTitleView.setText(
                with (viewState){
                    // The business and personal tables differ: business supports
                    // PAYMENT_COLLECTION but not INVESTMENTS or PENSIONS, and personal is the
                    // reverse.
                    if (isBusinessCustomer)
                        when(type) {
                            ServiceGroup.GENERAL -> when(country){
                                Country.EE -> ResourceIds.services_business_general_ee
                                Country.LV -> ResourceIds.services_business_general_lv
                                Country.LT -> ResourceIds.services_business_general_lt
                                // In every country-specific branch, Country.UNKNOWN throws
                                // IllegalStateException. The header text is then left unchanged
                                // and the exception reaches whoever called accept or
                                // renderViewState.
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.LOANS -> when(country){
                                Country.EE -> ResourceIds.services_business_loans_ee
                                Country.LV -> ResourceIds.services_business_loans_lv
                                Country.LT -> ResourceIds.services_business_loans_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.PAYMENT_COLLECTION -> when(country){
                                Country.EE -> ResourceIds.services_business_payment_collection_ee
                                Country.LV -> ResourceIds.services_business_payment_collection_lv
                                Country.LT -> ResourceIds.services_business_payment_collection_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.INSURANCE -> when(country){
                                Country.EE -> ResourceIds.services_business_insurance_ee
                                Country.LV -> ResourceIds.services_business_insurance_lv
                                Country.LT -> ResourceIds.services_business_insurance_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            // PAYMENT_SERVICES uses one shared resource whatever the country, so
                            // even Country.UNKNOWN renders here without throwing. The personal
                            // branch repeats the same resource.
                            ServiceGroup.PAYMENT_SERVICES -> ResourceIds.services_payment_services
                            // NotImplementedException is only an import alias of
                            // kotlin.NotImplementedError, which is an Error and not an Exception,
                            // so a catch of Exception around this call will not intercept it.
                            ServiceGroup.INVESTMENTS,
                            ServiceGroup.PENSIONS -> throw NotImplementedException("Requested service group rendering logic is not implemented")
                        }
                    else
                        when(type) {
                            ServiceGroup.GENERAL -> when(country){
                                Country.EE -> ResourceIds.services_personal_general_ee
                                Country.LV -> ResourceIds.services_personal_general_lv
                                Country.LT -> ResourceIds.services_personal_general_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.LOANS -> when(country){
                                Country.EE -> ResourceIds.services_personal_loans_ee
                                Country.LV -> ResourceIds.services_personal_loans_lv
                                Country.LT -> ResourceIds.services_personal_loans_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.PAYMENT_COLLECTION -> throw NotImplementedException("Requested service group rendering logic is not implemented")
                            ServiceGroup.INSURANCE -> when(country){
                                Country.EE -> ResourceIds.services_personal_insurance_ee
                                Country.LV -> ResourceIds.services_personal_insurance_lv
                                Country.LT -> ResourceIds.services_personal_insurance_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.PAYMENT_SERVICES -> ResourceIds.services_payment_services
                            ServiceGroup.INVESTMENTS -> when(country){
                                Country.EE -> ResourceIds.services_personal_investments_ee
                                Country.LV -> ResourceIds.services_personal_investments_lv
                                Country.LT -> ResourceIds.services_personal_investments_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                            ServiceGroup.PENSIONS -> when(country){
                                Country.EE -> ResourceIds.services_personal_pensions_ee
                                Country.LV -> ResourceIds.services_personal_pensions_lv
                                Country.LT -> ResourceIds.services_personal_pensions_lt
                                Country.UNKNOWN -> throw IllegalStateException("No service strings exist for UNKNOWN country")
                            }
                        }
                }
        )
    }

    /**
     * A null value fails on the !! with a NullPointerException before any rendering, even though
     * the declared type allows null, so producers must send non-null states.
     */
    override fun accept(value: ServiceListItem.IbankServiceHeaderViewState?) {
        renderViewState(value!!)
    }
}
