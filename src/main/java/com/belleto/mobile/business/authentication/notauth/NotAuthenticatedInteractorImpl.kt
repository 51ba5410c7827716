/*
 * Drives the not-authenticated screen through its router. On activation it first activates plugins
 * on the router. It then either dismisses the router when the recurring login feature is off, or
 * follows the preferred login method stream until destroy. observeState and observeRouter build
 * their flows from flow(), handing values to the router's navigation reference and to the plugin
 * registry.
 */
package com.belleto.mobile.business.authentication.notauth

import kotlin.reflect.KClass
import b40.j_2
import b40.o_2
import com.belleto.mobile.business.authentication.login.PreferredLoginMethod
import app.factories.core3.CustomerProfileRepository
import app.feature3.FeatureRepository
import app.flow2.FlowNode
import app.router.RouterInteractor
import app.router.StreamProvider
import app.flow.NavigationFlowTarget
import notauth.NotAuthenticatedRouter
import app.di.notauth.OverviewListener
import prilaren.PluginRegistry
import util.subscribeOnNext

class NotAuthenticatedInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val localCustomerRepository: CustomerProfileRepository,
    private val observePreferredLoginMethod: StreamProvider<o_2<PreferredLoginMethod>>,
    private val pluginManager: PluginRegistry
) : RouterInteractor<NotAuthenticatedRouter>(),
   OverviewListener {

    override fun onActivate() {
        // Runs before the feature check, so plugins are activated even when the screen is
        // dismissed right after.
        pluginManager.activate(requireRouter())

        // Only a false result dismisses and returns; any other result goes on to observe the
        // preferred login method.
        if (featureRepository.isEnabled("feature_recurring_login_screen") == false) {
            requireRouter().dismiss()
            return
        }

        observePreferredLoginMethod().subscribeOnNext { preferredLoginMethod ->
            val router = requireRouter()
            when (preferredLoginMethod) {
                PreferredLoginMethod.BIOMETRICS,
                PreferredLoginMethod.PIN,
                PreferredLoginMethod.SMART_ID,
                PreferredLoginMethod.MOBILE_ID,
                PreferredLoginMethod.PIN_CALCULATOR -> {
                    // For any of these five methods the router receives the stored customer id;
                    // UNKNOWN dismisses the router instead.
                    router.setErrorMessage(localCustomerRepository.customerId)
                }

                PreferredLoginMethod.UNKNOWN -> {
                    router.dismiss()
                }
            }
        }.disposeOnDestroy()
    }

    override fun observeState(): j_2<NavigationFlowTarget> =
        flow().v(NotAuthenticatedRouter::flowToAttachedNavigation)

    override fun <N : FlowNode> observeRouter(pluginRouterClass: KClass<*>): j_2<N> {
        return flow().v { childView ->
            pluginManager.flowToPlugin<N>(pluginRouterClass, childView)
        }
    }
}
