/*
 * Routes the Pega flow when activated, and the feature_pega flag decides how. With the flag on,
 * each value from observeCustomerNames goes through observePegaIfAllowed, which builds an offer
 * query only for the selected customer. Routing then runs from the subscription callback, not
 * directly. With the flag off, routing runs at once.
 */
package com.belleto.mobile.business.pega

import b40.o_2
import b50.e_2
import app.factories.core3.CustomerProfileRepository
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import prilaren.PluginHost
import app.locale.LanguageRepository
import app.flow.StringPreferences
import app.pega2.PegaRepository
import app.pega2.PegaRouteAction
import app.pega2.PegaRouter
import app.pega2.PegaSessionOffersMapper
import pega.isTouchpointVisible
import pega.touchpointFromKey
import app.router.RouterInteractor
import app.router.StreamProvider
import functional.util.Optional
import functional.util.getOrFalse
import functional.util.map
import util.subscribeStream

class PegaInteractorImpl(
    val pegaRepository: PegaRepository,
    private val navigationRepository: StringPreferences,
    private val appPreferenceRepository: LanguageRepository,
    private val localCustomerRepository: CustomerProfileRepository,
    private val featureRepository: FeatureRepository,
    private val observeActiveSessionId: StreamProvider<o_2<Optional<String>>>,
    private val selectedCustomer: SelectedCustomer,
    val listener: PluginHost,
) : RouterInteractor<PegaRouter>() {

    // Offers are only queried when the logged-in customer is the selected one
    private fun observePegaIfAllowed(loggedInCustomerId: Optional<String>): o_2<Unit> {
        // True only when the incoming id equals selectedCustomer.id.
        val pegaAllowed = loggedInCustomerId.map { selectedCustomer.id == it }.getOrFalse()
        return if (pegaAllowed) {
            val sessionIds = observeActiveSessionId.get()
            // Navigation keys become touchpoints in the first lambda, and the second keeps those
            // passing isTouchpointVisible.
            val touchpoints = b40.o_2.from(navigationRepository.observeValue())
                .w0 { it.touchpointFromKey() }
                .X { it.isTouchpointVisible() }
            // Session id, touchpoint and language changes are the three inputs. Their combination
            // reaches fetchOffers of a mapper built around this interactor.
            e_2.b(sessionIds, touchpoints, appPreferenceRepository.languageChanges())
                .J()
                .j1(PegaSessionOffersMapper(this)::fetchOffers)
        } else {
            // No offer query is built for any other customer.
            o_2.t0(Unit)
        }
    }

    override fun onActivate2() {
        if (featureRepository.isEnabled("feature_pega")) {
            // Each customer value is handed to observePegaIfAllowed as the logged-in id.
            val offerQueries = b40.o_2.from(localCustomerRepository.observeCustomerNames())
                .o1(1)
                .b0(::observePegaIfAllowed)
            addDisposableOnMain(
                subscribeStream(offerQueries) {
                    withRouter(PegaRouteAction(this)::routeWhenActive)
                },
            )
        } else {
            // Same routing call as the enabled branch, without waiting on any offer stream.
            withRouter(PegaRouteAction(this)::routeWhenActive)
        }
    }
}
