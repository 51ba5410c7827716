/*
 * Supplies payment wiring values: a feature gate, a plugin registry built from the feature
 * repository, an empty plugin set and the transfer screen's view details.
 */
package app.payment.wiring

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import app.transition.ScaleFadeTransition
import app.transition.ScaleFadeTransition2
import app.transition.TransitionSet
import app.transfer2.TransferConstants
import javax.inject.Provider
import prilaren.Plugin
import prilaren.PluginRegistry
import prilaren.createPluginRegistry

/**
 * True only when the payment request flag is on and the customer is not a business; a disabled
 * flag short-circuits, so isBusiness is not called.
 */
fun isPaymentRequestEnabled(
    featureRepository: FeatureRepository,
    selectedCustomer: SelectedCustomer
): Boolean =
    featureRepository.isEnabled("feature_transfer_payment_request") && !selectedCustomer.isBusiness()

fun createPluginEngine(
    featureRepository: FeatureRepository,
    plugins: Set<Plugin>
): PluginRegistry =
    createPluginRegistry(featureRepository, plugins)

fun emptyPlugins(): Set<Plugin> =
    setOf<Plugin>()

/**
 * Combines the transfer view id, two scale-fade transitions, the presenter map and the lazily
 * provided listener set.
 */
fun createPresenter(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails =
    ViewDetails.ViewDetailsBuilder(
        TransferConstants.viewId,
        TransitionSet(ScaleFadeTransition(), ScaleFadeTransition2()),
        presenters,
        views
    )
