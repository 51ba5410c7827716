/*
 * Business logic for the authenticated screen. On activation it hands the router to the plugin
 * registry and loads extended cards. Each load method builds a Maybe chain that runs only when
 * routerOrEmpty supplies a router, then wraps it with b40.j_2.from.
 */
package com.belleto.mobile.business.authentication.authenticated

import app.authenticated2.AccountsView
import app.authenticated2.CardsView
import app.factory.customer.NavigationTarget
import app.factories.core3.CustomerProfileRepository
import app.flow.NavigationFlowTarget
import app.flow2.FlowNode
import app.router.RouterInteractor
import io.reactivex.Maybe
import functional.util.safeSubscribe
import kotlin.reflect.KClass
import prilaren.PluginRegistry

/**
 * Business logic of Authenticated screen.
 */
internal class AuthenticatedInteractorImpl(
    private val customerRepository: CustomerProfileRepository,
    private val pluginManager: PluginRegistry
) : RouterInteractor<AccountsView>(), CardsView {

    override fun onActivate2() {
        pluginManager.activate(requireRouter())

        requireRouter()
            .loadCardsExtended()
            .safeSubscribe()
            .untilInteractorDeactivated()
    }

    /**
     * Emits the router's extended-cards target, or nothing when routerOrEmpty emits no router.
     */
    override fun loadCards(): b40.j_2<NavigationFlowTarget> = b40.j_2.from(routerOrEmpty()
        .flatMapMaybe { it.loadCardsExtended() })

    /**
     * The account list is requested only after loadCardsExtended emits, because loadAccountList is
     * chained with flatMap on that result.
     */
    override fun loadAccounts(): b40.j_2<NavigationTarget> = b40.j_2.from(routerOrEmpty()
        .flatMapMaybe { router ->
            router.loadCardsExtended()
                .flatMap { router.loadAccountList() }
        })

    /**
     * onErrorComplete turns a failed deletion into completion, so loadCards runs after
     * deleteCustomer whether it succeeded or failed.
     */
    override fun loadCardDetails(customerId: String): b40.j_2<NavigationFlowTarget> = b40.j_2.from(customerRepository
        .deleteCustomer(customerId)
        // the user may have changed in the meantime, so errors are ignored
        .onErrorComplete()
        .andThen(loadCards()))

    /**
     * The plugin registry builds the router for the given class from the current router; without a
     * router the Maybe stays empty.
     */
    override fun <N : FlowNode> observeRouter(pluginRouterClass: KClass<*>): Maybe<N> = routerOrEmpty()
        .flatMapMaybe { router -> pluginManager.createRouter(pluginRouterClass, router) }
}
