/*
 * Declares the callbacks CustomerSelectionFlow drives, plus openRouter, which passes the opened
 * router, possibly null, to its callback.
 */
package app.factories.core3

import app.architect.Router
import app.router.BaseView
import kotlin.reflect.KClass

interface CustomerSelectionRouter : BaseView {
    fun <RouterType : BaseView> openRouter(
        routerClass: KClass<RouterType>,
        onRouterOpened: (Router?) -> Unit
    )

    fun onCancel()
    fun onCustomerSelected(customer: Customer)
    fun onDismiss()
    fun onLoginRequired()
}
