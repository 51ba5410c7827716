/*
 * Defines the parcelable states of the services payment list items, with one subtype per row kind.
 * Each subtype has a fixed default id, so header, statement or giro states built with defaults
 * compare equal. The alias state also carries optional alias data.
 */
package app.factories.presentation

import app.listplugin.IdentifiableListPluginItemViewState
import kotlinx.android.parcel.Parcelize

sealed class ServicesPaymentViewState : IdentifiableListPluginItemViewState {

    @Parcelize
    data class ServicesPaymentHeaderViewState(override val id: String = "servicesPaymentHeaderViewState") : ServicesPaymentViewState()

    @Parcelize
    data class ServicesPaymentStatementViewState(override val id: String = "servicesPaymentStatementViewState") : ServicesPaymentViewState()

    @Parcelize
    data class ServicesPaymentGiroViewState(override val id: String = "servicesPaymentGiroViewState") : ServicesPaymentViewState()

    @Parcelize
    data class ServicesPaymentAliasViewState(val aliasData: ServicesPaymentAliasData?, override val id: String = "servicesPaymentAliasViewState") : ServicesPaymentViewState()

}
