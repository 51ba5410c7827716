/*
 * Collects an alternative-login callback and an optional customer name, then builds the recurring
 * navigation component with the not-authenticated config and returns its router. The callback is
 * required, and getRouter throws IllegalArgumentException if setRouteToAlternativeLogin was not
 * called first. The name starts as Absent, so leaving it unset is allowed and passes Absent as the
 * key.
 */
package ralsaNex

import app.architect.Router
import app.architect.RouterProvider
import app.navigation.AlternativeLoginTarget
import app.recurring.RecurringNavigationComponent
import app.recurring.RecurringNavigationNotAuth
import functional.util.Absent
import functional.util.Optional

class RecurringLoginNodeBuilder(
    private val componentBuilder: RecurringNavigationComponent.ComponentFactory
) : RouterProvider {

    private var routeToAlternativeLogin: ((AlternativeLoginTarget) -> Unit)? = null
    private var loggedInCustomerName: Optional<String> = Absent

    /**
     * The config is fixed at RecurringNavigationNotAuth, so this builder only ever produces the
     * not-authenticated navigation.
     */
    override fun getRouter(): Router =
        componentBuilder
            .withConfig(RecurringNavigationNotAuth)
            .withKey(loggedInCustomerName)
            .withHandler(requireNotNull(
                routeToAlternativeLogin,
                { "Cannot build recurring login navigation node without alternative login routing" }
            ))
            .build()
            .router

    fun setLoggedInCustomerName(loggedInCustomerName: Optional<String>) = apply {
        this.loggedInCustomerName = loggedInCustomerName
    }

    fun setRouteToAlternativeLogin(routeToAlternativeLogin: (AlternativeLoginTarget) -> Unit) = apply {
        this.routeToAlternativeLogin = routeToAlternativeLogin
    }
}
