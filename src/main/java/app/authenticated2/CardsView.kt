package app.authenticated2

import app.factory.customer.NavigationTarget
import app.flow.NavigationFlowTarget
import b40.j_2
import prilaren.PluginRouterProvider

interface CardsView : PluginRouterProvider {

    fun loadCards(): j_2<NavigationFlowTarget>

    /** loadCards under the name the flows call it by: the selected customer's navigation. */
    fun flowToSelectedCustomerNavigation(): j_2<NavigationFlowTarget> = loadCards()

    /** The same under the name the cards list flow calls it by. */
    fun flowToNavigation(): j_2<NavigationFlowTarget> = loadCards()

    /** loadCardDetails under the name the cards list flow calls it by: the given customer's navigation. */
    fun flowToCustomerNavigation(customerId: String): j_2<NavigationFlowTarget> = loadCardDetails(customerId)

    /**
     * customerId is passed through as given; this interface checks nothing about it.
     */
    fun loadCardDetails(
        customerId: String
    ): j_2<NavigationFlowTarget>

    fun loadAccounts(): j_2<NavigationTarget>

    /** loadAccounts under the name the internet bank jump calls it by: the selected customer's background node. */
    fun flowToSelectedCustomerBackgroundNode(): j_2<NavigationTarget> = loadAccounts()
}
